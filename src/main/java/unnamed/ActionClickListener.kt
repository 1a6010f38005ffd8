/*
 * Handles clicks for three unrelated views, choosing the branch by mode and casting target, item
 * and ad to the types that branch expects. Mode 0 opens a full-screen date and checkbox dialog for
 * a local ad, mode 1 opens a URL from an end card view, and any other mode shows mission details.
 * Arguments of the wrong types for a mode throw ClassCastException at the first cast.
 */
package unnamed

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import com.valvilio.gap.ads.mission_core.data.MissionData
import com.valvilio.gap.ads.mission_ui.ui.adapter.RakutenRewardMissionListRecyclerAdapter
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.debug.LocalClickAdHolder
import jp.co.valvilio.slide.debug.LocalClickGridAdapter
import jp.tjkapp.adfurikunsdk.moviereward.Util
import jp.tjkapp.adfurikunsdk.moviereward.rtb.RtbEndCardView

class ActionClickListener(
    val target: Any?,
    val item: Any?,
    val mode: Int,
    val ad: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val adapter = target as LocalClickGridAdapter
                val holder = item as LocalClickAdHolder
                val slideAd = ad as SlideAdModel
                val activity = adapter.activity
                val dm = activity.getResources().getDisplayMetrics()
                val width = dm.widthPixels
                val height = dm.heightPixels
                val inflater = LayoutInflater.from(activity)
                // Passing itemView as parent with attachToRoot false only gives the inflated root
                // its layout params; the dialog hosts the view, not the list item.
                val root = inflater.inflate(
                    R.layout.dialog_date_and_click,
                    holder.itemView as ViewGroup,
                    false
                )
                val dialog = Dialog(activity)
                val datePicker = root.findViewById<DatePicker>(R.id.chose_date)
                val checkBox = root.findViewById<CheckBox>(R.id.clicked)
                val acceptButton: Button = root.findViewById(R.id.accept_button)
                acceptButton.setOnClickListener(
                    AdSettingsClickListener(
                        checkBox,
                        datePicker,
                        adapter,
                        slideAd,
                        dialog,
                        0
                    )
                )
                dialog.setContentView(root)
                // getWindow() can return null, and then the dialog keeps its default size instead
                // of the display's full pixel width and height.
                dialog.getWindow()?.setLayout(width, height)
                dialog.show()
            }

            1 -> {
                val view = target as RtbEndCardView
                val url = item as String
                val onClick = ad as (() -> Unit)?
                if (view.j) {
                    // Runs only when the view's j flag is true; the browser opens before the
                    // optional callback, and a null callback is skipped.
                    Util.openExternalBrowser(url)
                    onClick?.invoke()
                }
            }

            else -> {
                val listener = target as
                        RakutenRewardMissionListRecyclerAdapter.OnItemClickListener
                val missionData = item as MissionData
                val imgIds = ad as java.lang.StringBuilder
                val name = missionData.name
                // A null mission name or instruction becomes an empty string, so
                // showMissionDetails always receives non-null text.
                val missionName = if (name != null) {
                    name
                } else {
                    ""
                }
                val missionInstruction = missionData.instruction
                val instruction = if (missionInstruction != null) {
                    missionInstruction
                } else {
                    ""
                }
                val imageUrls = imgIds.toString()
                listener.showMissionDetails(missionName, instruction, imageUrls)
            }
        }
    }
}
