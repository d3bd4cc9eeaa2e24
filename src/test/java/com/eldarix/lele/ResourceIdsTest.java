/*
 * Loads the test application's resources and checks that the numeric ids the calendar classes hold
 * resolve to the expected resource names and string.
 */
package com.eldarix.lele;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ui.CalendarAttrs;
import app.ui.CalendarColors;
import app.ui.CalendarIds;
import app.ui.CalendarStrings;

/** The calendar code writes resource ids as numbers: each must still name its resource. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {

    @Test
    public void numericIdsNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // getResourceName returns "package:type/name". Splitting on ":" keeps "type/name", so the
        // package name does not affect the check.
        assertEquals("id/title", res.getResourceName(CalendarIds.title).split(":")[1]);
        assertEquals("id/calendar_grid", res.getResourceName(CalendarIds.calendar_grid).split(":")[1]);
        assertEquals("color/calendar_text_selector", res.getResourceName(CalendarColors.calendar_text_selector).split(":")[1]);
        assertEquals("attr/state_highlighted_top", res.getResourceName(CalendarAttrs.state_highlighted_top).split(":")[1]);
        // This compares the string's value, the month title pattern, not its name.
        assertEquals("yyyy年M月", res.getString(CalendarStrings.month_name_format1));
    }
}
