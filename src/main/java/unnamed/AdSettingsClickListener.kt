/*
 * Reads the checkbox state and the date chosen in the DatePicker when clicked. It turns that date
 * into a Date and passes the model, the flag and the date to the adapter's adRepository, then
 * dismisses the dialog. The type field picks the repository setter: 0 records a local click, and
 * any other value records a local engagement.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.DatePicker
import java.util.Calendar
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.debug.LocalClickGridAdapter

class AdSettingsClickListener(
    val checkBox: CheckBox,
    val datePicker: DatePicker,
    val adapter: LocalClickGridAdapter,
    val model: SlideAdModel,
    val dialog: Dialog,
    val type: Int
) : View.OnClickListener {
    public override fun onClick(v: View) {
        when (type) {
            0 -> {
                val isChecked = checkBox.isChecked()
                val day = datePicker.getDayOfMonth()
                val month = datePicker.getMonth()
                val year = datePicker.getYear()
                // Calendar.getInstance() starts at the current moment, and set(year, month, day)
                // changes only the date fields. So the stored Date keeps the hour, minute and
                // second of the click, and the zero-based month passes straight through.
                val time = Calendar.getInstance().apply {
                    set(year, month, day)
                }.getTime()
                val adRepository = adapter.adRepository
                adRepository.setAdLocalClick(model, isChecked, time)
                dialog.dismiss()
            }

            else -> {
                val isChecked = checkBox.isChecked()
                val day = datePicker.getDayOfMonth()
                val month = datePicker.getMonth()
                val year = datePicker.getYear()
                val time = Calendar.getInstance().apply {
                    set(year, month, day)
                }.getTime()
                val adRepository = adapter.adRepository
                adRepository.setAdLocalEngagement(model, isChecked, time)
                dialog.dismiss()
            }
        }
    }
}
