/*
 * Dispatches each click on a fixed action index and casts the target to the type that index
 * expects, so a target of another type throws ClassCastException. Most actions close a screen,
 * dismiss a dialog, or hand the click to a method of the target or to a static helper. A few do
 * more: they return or launch an app picked from a list, clear a lock screen explanation
 * preference and send a tracking event, or restart the main screen in a new task. Any index
 * outside 0 to 28 opens the unclaimed page of the fragment target.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.util.Pair
import android.view.View

import androidx.media3.ui.PlayerControlView

// import com.applovin.mediation.nativeAds.MaxNativeAd  // not in this build
// import com.applovin.mediation.nativeAds.MaxNativeAdView  // not in this build
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.material.datepicker.MaterialDatePicker
// import com.inmobi.media.K3  // not in this build
// import com.valvilio.gap.ads.mission_core.activity.AuthLoginWebViewActivity  // not in this build
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_core.ui.achieved.MissionAchievedListener
import com.valvilio.gap.ads.mission_core.ui.claim.ClaimDialogFragment
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardPointActivity
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSDKPortalActivity
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSettingActivity
import com.valvilio.gap.ads.mission_ui.ui.fragment.components.home.UnclaimItemFragment

import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.debug.AppDataDbTestActivity
import jp.co.valvilio.slide.debug.AppListRefactorActivity
import jp.co.valvilio.slide.debug.LocalClickTestActivity
import jp.co.valvilio.slide.feature.home.splash.SplashActivity
import jp.co.valvilio.slide.feature.home.videoreward.VideoRewardAdAlreadyActivity
import jp.co.valvilio.slide.feature.home.videoreward.VideoRewardAdGotPointActivity
import jp.co.valvilio.slide.feature.lockscreen.AppInfo
import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinActivity
import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinCompleteActivity
import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryActivity
import jp.co.valvilio.slide.feature.mission.ui.MissionAchieveBannerView
import jp.co.valvilio.slide.feature.onboarding.tutorial.TransparentLockscreenExplainActivity
// import jp.co.valvilio.slide.feature.shorts.ui.component.PlayPauseToggle  // not in this build
// import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunInterAd  // not in this build

// Shared click listener; the action index selects what a click on the view does with the target.
class ViewClickRouter(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val adapter = target as AdfurikunInterAd
                adapter.onClose()
                adapter.finish()
            }
            
            1 -> {
                // Actions 1, 6 and 23 pass the target to a static method of its own class, and 23
                // also passes the clicked view.
                AppDataDbTestActivity.startUnlockTimeAnalysis(target as AppDataDbTestActivity)
            }
            
            2 -> {
                val activity = target as AppListRefactorActivity
                val intent = Intent()
                // The clicked view's id doubles as an index into appList, so the ids of list rows
                // must match list positions.
                val callingViewId = activity.callingViewId
                val appList = activity.appList
                intent.putExtra("calling_view_id", callingViewId)
                intent.putExtra("app_launcher", activity.appLauncher)
                // -1 is View.NO_ID: a click on a view without an id returns result code 2 with
                // only the calling view id and launcher extras.
                if (v.id == -1) {
                    activity.setResult(2, intent)
                } else if (activity.launchOnSelect) {
                    // Launch the selected app directly instead of returning it
                    val packageName = (appList[v.id] as AppInfo).getPackage()
                    // The non-null assertion throws when the package has no launch intent, and
                    // finish is then not reached.
                    val launchIntent = activity.packageManager.getLaunchIntentForPackage(packageName)!!
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // This path sets no result, so the caller receives the default canceled result
                    // when the activity finishes.
                    activity.startActivity(launchIntent)
                } else {
                    // The chosen entry is stored as a Parcelable extra alongside the two extras
                    // put above.
                    intent.putExtra("selected_app", appList[v.id] as Parcelable)
                    activity.setResult(Activity.RESULT_OK, intent)
                }
                // finish runs after whichever branch ran, so the activity closes on every path of
                // this action that does not throw.
                activity.finish()
            }
            
            3 -> {
                (target as com.elvovia.ad.internal.view.G).a()
            }
            
            4 -> {
                (target as com.google.android.material.bottomsheet.BottomSheetDialog).dismiss()
            }
            
            // Actions 5, 11, 12, 14 and 16 forward to a static helper of a library class with the
            // target and, except for 14, the clicked view.
            5 -> {
                K3.a(target as K3, v)
            }
            
            6 -> {
                LocalClickTestActivity.startUnlockTimeAnalysis(target as LocalClickTestActivity)
            }
            
            7 -> {
                (target as jp.co.valvilio.slide.feature.luckycoin.challenge.LuckyCoinChallengeActivity).onCardSelected(v)
            }
            
            8 -> {
                val instance = target as LuckyCoinGotCoinActivity
                instance.finish()
            }
            
            9 -> {
                val act = target as LuckyCoinGotCoinCompleteActivity
                act.finish()
            }
            
            10 -> {
                val act = target as LuckyCoinHistoryActivity
                act.finish()
            }
            
            11 -> {
                MaterialDatePicker.b(target as MaterialDatePicker, v)
            }
            
            12 -> {
                // The target is cast to MaxNativeAd, while the helper called is declared on
                // MaxNativeAdView.
                MaxNativeAdView.b(target as MaxNativeAd, v)
            }
            
            13 -> {
                val banner = target as MissionAchieveBannerView
                // The callback is optional; the banner is hidden whether or not one is set, and
                // only after the callback returns.
                banner.onBannerClick?.invoke()
                banner.setBannerVisible(false)
            }
            
            14 -> {
                PlayerControlView.a(target as PlayerControlView)
            }
            
            15 -> {
                (target as SplashActivity).finish()
            }
            
            16 -> {
                StyledPlayerControlView.b(target as StyledPlayerControlView, v)
            }
            
            17 -> {
                val act = target as TransparentLockscreenExplainActivity
                // The explanation preference is turned off and the step_2 event is sent before the
                // screen closes.
                LockScreenSettingsPref(act).setLockscreenExplaination(false)
                act.adTrackingService.sendEvent("step_2")
                act.finish()
            }
            
            18 -> {
                (target as PlayPauseToggle).invoke()
            }
            
            19 -> {
                val act = target as VideoRewardAdAlreadyActivity
                val intent = MainActivity.skipSplashIntent(act)
                // NEW_TASK with CLEAR_TASK starts the main screen in a new task after clearing the
                // existing one, so nothing from the previous stack stays. Actions 19 and 20 differ
                // only in the activity type.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                act.startActivity(intent)
                act.finish()
            }
            
            20 -> {
                val act = target as VideoRewardAdGotPointActivity
                val intent = MainActivity.skipSplashIntent(act)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                act.startActivity(intent)
                act.finish()
            }
            
            21 -> {
                ((target as Pair<*, *>).second as Runnable).run()
            }
            
            22 -> {
                (target as com.elvovia.ad.internal.view.c).a.a()
            }
            
            23 -> {
                val act = target as AuthLoginWebViewActivity
                AuthLoginWebViewActivity.startUnlockTimeAnalysis(act, v)
            }
            
            24 -> {
                // The module is used only through its MissionAchievedListener type, after a
                // closeModal event is sent through the SDK module API.
                val listener: MissionAchievedListener = target as RewardSDKActivityModule
                SdkModuleApi.sendEvent(EventItem.createItem("closeModal"))
                listener.missionNotificationClose()
            }
            
            25 -> {
                ClaimDialogFragment.dismissDialog(target as ClaimDialogFragment, v)
            }
            
            26 -> {
                val act = target as RakutenRewardPointActivity
                act.finish()
            }
            
            27 -> {
                val act = target as RakutenRewardSDKPortalActivity
                // handleClose runs before finish, while the other reward SDK screens in this
                // listener only finish.
                act.handleClose()
                act.finish()
            }
            
            28 -> {
                val act = target as RakutenRewardSettingActivity
                act.finish()
            }
            
            else -> {
                UnclaimItemFragment.openUnclaimPage(target as UnclaimItemFragment)
            }
        }
    }
}
