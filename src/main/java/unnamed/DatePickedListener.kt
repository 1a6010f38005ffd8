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
        // DatePicker's month is zero-based like Calendar's. The time of day stays the current time.
        val instance = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }
        val now = Calendar.getInstance()
        // The dialog opens at the current time in 24-hour mode.
        var hour = now.get(Calendar.HOUR_OF_DAY)
        var minute = now.get(Calendar.MINUTE)
        TimePickerDialog(activity, TimeSetListener(
            instance, callback, activity,
            now), hour, minute, true).apply {
            setTitle("Select Time")
            show()
        }
    }
}
