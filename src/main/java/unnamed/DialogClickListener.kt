/*
 * Routes clicks from many unrelated dialogs through one listener class: each instance holds an
 * untyped target and an integer case, and onClick casts the target to the type that case expects
 * before acting. Most cases dismiss the dialog and then finish the target activity, start another
 * screen or call a method on the target. Some branches never call dismiss themselves. The caseId
 * and target type are paired only by convention and checked at the cast, so a mismatched pair
 * throws ClassCastException on click.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.fragment.app.FragmentActivity

import com.applovin.impl.p3
import com.applovin.impl.u0

import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.common.InAppUpdateHelper
import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinFragment
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinVideoGuidanceActivity
import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryActivityRefactor
import jp.co.valvilio.slide.feature.luckycoin.rule.LuckyCoinRuleActivity
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3
import jp.co.valvilio.slide.feature.onboarding.terms.TermsWebViewActivity
import jp.co.valvilio.slide.feature.onboarding.tutorial.OverlayTutorialActivity

// Shared dialog click listener; caseId selects which action runs on target.
class DialogClickListener : DialogInterface.OnClickListener {
    val target: Any
    val caseId: Int

    /**
     * Both fields are fixed at construction, and the target's runtime type must match the branch
     * caseId selects; for example, caseId 4 needs a LockScreenKotlinActivity.
     */
    constructor(target: Any, caseId: Int) {
        this.caseId = caseId
        this.target = target
    }

    /**
     * Shortcut for case 0, which expects a HomePopUpsHelper target.
     */
    constructor(helper: HomePopUpsHelper) {
        caseId = 0
        target = helper
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (caseId) {
            0 -> {
                val helper = target as HomePopUpsHelper
                dialog.dismiss()
            }

            // Dismisses first, then starts the login screen using the activity itself as the
            // Intent context.
            1 -> (target as FragmentActivity).let { dialog.dismiss(); it.startActivity(Intent(it, LoginActivityV3::class.java)) }

            2 -> (target as InAppUpdateHelper).completeFlexibleUpdate()
            3 -> {
                // The target is any no-argument function and its result is ignored; dismiss runs
                // only after it returns, so an exception from it leaves the dialog showing.
                val f = target as Function0<*>
                f.invoke()
                dialog.dismiss()
            }

            4 -> {
                val lockFullScreenActivity = target as LockScreenKotlinActivity
                dialog.dismiss()
                lockFullScreenActivity.showSnoozeToastAndClose()
            }

            5 -> {
                val fragment = target as LuckyCoinFragment
                // A remote-config flag picks the behaviour: when true, the hosting activity
                // finishes, and nothing happens if the fragment is detached and activity is null;
                // when false, only the dialog closes.
                if (fragment.appConfigHolder.remoteConfig.luckyCoinPopupClose) {
                    fragment.activity?.finish()
                } else {
                    dialog.dismiss()
                }

            }

            6 -> {
                // The bare cast smart-casts target, so finish can be called on it below; cases 7
                // and 8 follow the same pattern.
                target as LuckyCoinHistoryActivityRefactor
                dialog.dismiss()
                target.finish()
            }

            7 -> {
                target as LuckyCoinRuleActivity
                dialog.dismiss()
                target.finish()
            }

            8 -> {
                target as LuckyCoinVideoGuidanceActivity
                dialog.dismiss()
                target.finish()
            }

            // Opens the terms web view with false as its second argument, then finishes the main
            // activity so it is removed from the back stack.
            9 -> {
                val mainActivity = target as MainActivity
                mainActivity.startActivity(
                    TermsWebViewActivity.newIntent(
                        mainActivity.applicationContext, false
                    )
                )
                mainActivity.finish()
            }

            10 -> {
                val overlayTutorialActivity = target as OverlayTutorialActivity
                // Sends the user to the system overlay-permission screen scoped to this app
                // through a package: URI; the result returns through the activity's
                // resultLauncher.
                overlayTutorialActivity.resultLauncher.launch(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + overlayTutorialActivity.getPackageName())
                    )
                )
            }

            11 -> {
                target as com.valvilio.gap.ads.mission_core.ui.dialog.RewardConfirmationDialog
                val rakutenRewardSimpleConfirmationDialogListener =
                    target.listener
                // The confirmation listener is optional; when none is set, the click does nothing.
                if (rakutenRewardSimpleConfirmationDialogListener != null) {
                    rakutenRewardSimpleConfirmationDialogListener.onConfirm()
                }
            }

            // Case 12 and every unknown caseId pass the dialog and which to static helpers; any
            // caseId not listed above needs a Uri target.
            12 -> p3.e(target as p3, dialog, which)

            else -> u0.c(target as Uri, dialog, which)
        }
    }

}
