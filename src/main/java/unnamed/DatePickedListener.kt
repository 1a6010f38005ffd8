package unnamed

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker
import java.util.Calendar
import jp.co.valvilio.slide.debug.LauncherActivity

class DatePickedListener(
    val activity: LauncherActivity,
    val callback: LauncherActivity.DateTimePickerCallback
) : DatePickerDialog.OnDateSetListener {
    public override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; DatePicker's month is
        // zero-based like Calendar's. The time of day stays the current time.
        val instance = Calendar.getInstance().apply {
            set(1, year)
            set(2, month)
            set(5, dayOfMonth)
        }
        val instance2 = Calendar.getInstance()
        // Fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the dialog opens at the current time in
        // 24-hour mode.
        var hour = instance2.get(11)
        var minute = instance2.get(12)
        TimePickerDialog(activity, TimeSetListener(
            instance, callback, activity,
            instance2), hour, minute, true).apply {
            setTitle("Select Time")
            show()
        }
    }
}
