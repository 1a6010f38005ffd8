/*
 * Click listener tied to one AdfurikunRTBAd whose caseIndex picks the action: case 0 calls c with
 * the negation of r and true, case 1 calls destroy and then a, and any other index opens a skip
 * confirmation dialog on the SDK's current activity. The dialog's buttons hand control to
 * RtbSkipDialogClickListener with indices 0 and 1, and the built dialog is kept in the ad's E
 * field so later clicks can check whether it is still showing.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.view.View

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.R
import jp.tjkapp.adfurikunsdk.moviereward.Util
import jp.tjkapp.adfurikunsdk.moviereward.rtb.AdfurikunRTBAd

class RtbAdClickListener(val rtbAd: AdfurikunRTBAd, val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                rtbAd.c(!rtbAd.r, true)
            }
            1 -> {
                rtbAd.destroy()
                rtbAd.a()
            }
            else -> {
                // Shows the skip confirmation dialog unless it is already visible
                val dialog: Dialog? = rtbAd.E
                if (dialog == null || !dialog.isShowing) {
                    val currentActivity: Activity? = AdfurikunSdk.getCurrentActivity()
                    if (currentActivity != null) {
                        val companion2 = Util.Companion
                        // When getCountryCodeFromRegion returns "ja", every string uses its _ja
                        // resource; any other value, null included, uses the _en one.
                        val isJapanese = companion2.getCountryCodeFromRegion() == "ja"
                        // setCancelable(false) means back presses and outside taps do not dismiss
                        // it; the positive button gets listener index 0 and the negative button
                        // index 1.
                        val create = AlertDialog.Builder(
                            currentActivity,
                            android.R.style.Theme_Material_Light_Dialog
                        ).setTitle(if (isJapanese) R.string.adfurikun_rtb_skip_dialog_title_ja else R.string.adfurikun_rtb_skip_dialog_title_en)
                            .setMessage(if (isJapanese) R.string.adfurikun_rtb_skip_dialog_message_ja else R.string.adfurikun_rtb_skip_dialog_message_en)
                            .setPositiveButton(if (isJapanese) R.string.adfurikun_rtb_skip_dialog_positive_btn_ja else R.string.adfurikun_rtb_skip_dialog_positive_btn_en, RtbSkipDialogClickListener(rtbAd, 0))
                            .setNegativeButton(if (isJapanese) R.string.adfurikun_rtb_skip_dialog_negative_btn_ja else R.string.adfurikun_rtb_skip_dialog_negative_btn_en, RtbSkipDialogClickListener(rtbAd, 1))
                            .setCancelable(false)
                            .create()
                        // Stored before show, so a second click while it is visible takes no
                        // action.
                        rtbAd.E = create
                        if (create != null) {
                            create.show()
                        }
                        // d runs only after a dialog was built; with no current activity, nothing
                        // happens at all, d included.
                        rtbAd.d()
                    }
                }
            }
        }
    }
}
