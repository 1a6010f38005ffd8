/*
 * Finishes a date-time pick in LauncherActivity. When the time dialog reports an hour and minute,
 * they are written into the stored calendar, the callback receives that calendar, and a toast
 * shows it next to the current calendar.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

import jp.co.valvilio.slide.debug.LauncherActivity;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final LauncherActivity.DateTimePickerCallback callback;
    public final LauncherActivity activity;
    public final Calendar currentCalendar;

    public TimeSetListener(Calendar calendar, LauncherActivity.DateTimePickerCallback callback, LauncherActivity launcherActivity, Calendar currentCalendar) {
        this.calendar = calendar;
        this.callback = callback;
        this.activity = launcherActivity;
        this.currentCalendar = currentCalendar;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // The calendar is changed in place, so the callback gets the same instance that the
        // creator holds. Seconds and milliseconds are zeroed, so picking 9:05 gives exactly
        // 09:05:00.000.
        this.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.calendar.set(Calendar.MINUTE, minute);
        this.calendar.set(Calendar.SECOND, 0);
        this.calendar.set(Calendar.MILLISECOND, 0);
        this.callback.onDateTimeSelected(this.calendar);
        // Both calendars appear through Calendar.toString, which prints every field rather than a
        // formatted time.
        Toast.makeText(this.activity, "current: " + this.currentCalendar + "\nset: " + this.calendar, Toast.LENGTH_SHORT).show();
    }
}
