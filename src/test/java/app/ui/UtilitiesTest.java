/*
 * Checks that DateUtils.formatDate gives one day key, so records made early and late on the same
 * day share a key and the next day gets a new one.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.Calendar;

/** The plank records are keyed by the day DateUtils writes: one key a day, whatever the hour. */
public class UtilitiesTest {

    @Test
    public void plankRecordKeyIsTheDay() {
        Calendar morning = Calendar.getInstance();
        // The set call leaves seconds and milliseconds as they were, which does not change the day
        // key.
        morning.set(2015, Calendar.MARCH, 15, 0, 5);
        Calendar evening = Calendar.getInstance();
        evening.set(2015, Calendar.MARCH, 15, 23, 55);
        Calendar nextDay = Calendar.getInstance();
        nextDay.set(2015, Calendar.MARCH, 16, 0, 5);
        assertEquals("2015-03-15", DateUtils.formatDate(morning.getTimeInMillis()));
        // This checks both overloads, Date and millis, and that 00:05 and 23:55 of one day give
        // the same key.
        assertEquals(DateUtils.formatDate(morning.getTime()), DateUtils.formatDate(evening.getTimeInMillis()));
        // Five minutes after the first key, past midnight, the key changes.
        assertNotEquals(DateUtils.formatDate(evening.getTimeInMillis()), DateUtils.formatDate(nextDay.getTimeInMillis()));
    }
}
