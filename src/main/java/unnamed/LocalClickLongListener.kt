/*
 * On a long press of a debug grid item, shows a full-screen dialog with a date picker and a
 * checkbox for the ad in that cell. Its accept button hands both inputs, the adapter, the ad and
 * the dialog to AdSettingsClickListener.
 */
package unnamed

import jp.co.valvilio.slide.R

class LocalClickLongListener(val adapter: jp.co.valvilio.slide.debug.LocalClickGridAdapter, val holder: jp.co.valvilio.slide.debug.LocalClickAdHolder, val adModel: jp.co.valvilio.slide.common.ads.model.SlideAdModel) : android.view.View.OnLongClickListener {
    override fun onLongClick(v: android.view.View?): Boolean {
        val activity = adapter.activity
        val metrics = activity.resources.displayMetrics
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        val inflater = android.view.LayoutInflater.from(activity)
        // The item view serves only as the parent for layout parameters, since attachToRoot is
        // false; the cast throws if itemView is not a ViewGroup.
        val dialogView = inflater.inflate(R.layout.dialog_date_and_click, holder.itemView as android.view.ViewGroup, false)
        val dialog = android.app.Dialog(activity)
        val datePicker = dialogView.findViewById<android.widget.DatePicker>(R.id.chose_date)
        val clickCheckbox = dialogView.findViewById<android.widget.CheckBox>(R.id.clicked)
        val acceptButton = dialogView.findViewById<android.widget.Button>(R.id.accept_button)
        clickCheckbox.setText("Engaged?")
        acceptButton.setOnClickListener(AdSettingsClickListener(clickCheckbox, datePicker, adapter, adModel, dialog, 1))
        dialog.setContentView(dialogView)
        // The window takes the screen's full pixel width and height; if getWindow returns null,
        // the dialog keeps its default size.
        dialog.getWindow()?.setLayout(screenWidth, screenHeight)
        dialog.show()
        // Returning true consumes the long press.
        return true
    }
}
