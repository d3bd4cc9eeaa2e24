/*
 * Handles a date chosen in the birthday picker by storing it in the edit-profile screen's birthday
 * calendar, then filling the constellation and age views from the same year, month and day.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.eldarix.lele.ui.setting.activity.EditProfileActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BirthdayPickerListener implements DatePickerDialog.OnDateSetListener {

    final EditProfileActivity activity;

    public BirthdayPickerListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Android passes monthOfYear zero-based, as Calendar.set expects, so it is stored
        // unchanged; the zodiac lookup and the parsed string below add 1 instead.
        EditProfileActivity.getBirthdayCalendar(activity).set(year, monthOfYear, dayOfMonth);
        LogUtils.debugTagged("test", year + "年" + (monthOfYear + 1) + "月" + dayOfMonth
                + "日");

        TextView constellationTV = EditProfileActivity.getConstellationView(activity);
        constellationTV.setText(DateUtils.getZodiacName(monthOfYear + 1, dayOfMonth));

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

        Date date = null;
        try {
            // For example 2000, 4, 9 becomes "5/9/2000"; if parsing fails, date stays null and is
            // passed to getAge as is.
            date = sdf.parse((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        TextView ageTV = EditProfileActivity.getAgeView(activity);

        ageTV.setText(DateUtils.getAge(date));
    }
}
