/*
 * Runs one step of the home popup sequence, chosen by popupKind. Kind 0 re-applies a saved limited
 * theme, kind 1 may show the flyer tab tips dialog, and any other kind goes to
 * HomePopUpsHelper.handlePopUpTask. Kinds 0 and 1 call finish directly, unless a dialog appears;
 * then finish is handed to its dismiss listener.
 */
package jp.co.valvilio.slide.feature.onboarding

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.domain.TutorialHelper
import unnamed.DialogClickListener
import unnamed.PopUpDismissListener

internal class HomePopUpTask(
    private val helper: HomePopUpsHelper,
    private val popupKind: Int,
) : HomePopUpsHelper.PopupTask {

    // Defaults to the flyer tab popup task
    constructor(helper: HomePopUpsHelper) : this(helper, 1)

    override fun run(finish: PopupTasksInvoker) {
        when (popupKind) {
            0 -> { // re-applies a limited theme whose popup was not shown yet
                // If the activity is gone, the theme check is skipped but the step still finishes.
                val activity = helper.activityRef.get()
                if (activity != null) {
                    val themeRepository = helper.themeRepository
                    val theme = ThemeType.fromValue(AppPref(activity).themeMode)
                    // The theme is applied only when it is limited and its popup key is not yet
                    // recorded as shown.
                    if (themeRepository.isLimitedTheme(theme)) {
                        val properties = themeRepository.createPopupProps(theme)
                        if (!helper.wasPopUpShown(properties.key)) {
                            themeRepository.applyTheme(theme)
                        }
                    }
                }
                finish.invoke()
            }

            1 -> { // flyer tab tips popup
                val fragmentActivity = helper.activityRef.get()
                val flyerTip = HomePopUpsHelper.PopUp.FLYER_TAB
                if (fragmentActivity != null) {

                    // Both the activity and the preferences are needed; if either is gone, no
                    // dialog appears.
                    helper.preferencesRef.get()?.also { pref ->
                        val tutorial = TutorialHelper(pref)
                        if (tutorial.wasTutorialV2Seen && !helper.wasPopUpShown(flyerTip)) {
                            // The title and message are empty and the image carries the content.
                            // The dialog is not cancelable, so the back button and outside taps
                            // don't close it.
                            val popup = PopupDialog.Builder(fragmentActivity)
                                .setPositiveButton(
                                    "OK",
                                    DialogClickListener(helper)
                                )
                                .setTitle("")
                                .setMessage("")
                                .setImageResId(R.drawable.flyer_tab_popup)
                                .setCancelable(false)
                                .build()
                            // finish is handed to the dismiss listener rather than called here.
                            popup.setOnDismissListener(
                                PopUpDismissListener(
                                    helper,
                                    finish,
                                    fragmentActivity
                                )
                            )
                            popup.show()
                            // Returns so that the finish call below is skipped while the dialog is
                            // up.
                            return
                        }
                    }
                }
                finish.invoke()
            }

            else -> HomePopUpsHelper.handlePopUpTask(helper, finish)
        }
    }
}
