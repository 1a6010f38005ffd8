/*
 * Routes one View click to one of fifteen handlers chosen by kind. Each handler casts target and
 * payload to the types that branch expects. The branches open links, toggle icons, launch or
 * install apps with tracking, start activities, send mission events, and forward to adapters or
 * other listeners, and several act only when a flag on the target allows it. Nothing checks the
 * types at construction, so a kind paired with the wrong objects fails with ClassCastException
 * only when clicked.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.ironsource.J8
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_core.ui.achieved.MissionAchievedListener
import com.valvilio.gap.ads.mission_core.ui.claim.MissionClaimView
import com.valvilio.gap.ads.mission_ui.ui.adapter.RakutenRewardMoreRecyclerAdapter
import com.valvilio.gap.ads.mission_ui.ui.adapter.RakutenRewardUnclaimRecyclerAdapter
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.MoreItem
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.RakutenRewardUnclaimFragment

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseLockscreenCampaignAd
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.ui.RDialog
import jp.co.valvilio.slide.debug.TemplateScrollingActivity
import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity
import jp.tjkapp.adfurikunsdk.moviereward.Util
import jp.tjkapp.adfurikunsdk.moviereward.rtb.AdfurikunRTBAd
import jp.tjkapp.adfurikunsdk.moviereward.rtb.RtbEndCardView
import jp.tjkapp.adfurikunsdk.moviereward.rtb.RtbTrackingEventType

import kotlin.jvm.internal.Ref

/** Click listener that runs one of several handlers, chosen by [kind], on [target] and [payload]. */
class SwitchClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {

    /**
     * The argument order is reversed from the primary constructor: the string becomes payload and
     * the module becomes target, matching the casts in branch 8.
     */
    constructor(payload: String, target: RewardSDKActivityModule) : this(8, target, payload)

    /**
     * v is nullable, but branches 2 and 12 dereference it with !!, so they need a real view. The
     * other branches pass v along or ignore it.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val view = target as AdfurikunRTBAd
                val url = payload as String
                // The URL opens and click tracking is sent only while the view's t is false.
                // Tracking is skipped when the static G is null.
                if (!view.t) {
                    Util.openExternalBrowser(url)
                    AdfurikunRTBAd.G?.sendTracking(RtbTrackingEventType.CLICK_VIDEO)
                }
            }
            1 -> {
                J8.b(target as J8, payload as J8.b, v)
            }
            2 -> {
                val activity = target as LockScreenKotlinActivity
                // The index is read from the shared IntRef at click time, so whatever its owner
                // last stored decides which icon is toggled.
                val appsIndex = payload as Ref.IntRef
                activity.toggleQuickLaunchIcon(appsIndex.element, v!!)
            }
            3 -> {
                val activity = target as LockScreenKotlinActivity
                val app = payload as FirebaseLockscreenCampaignAd
                // An empty package name goes straight to openCampaign. So does any action other
                // than empty or "install".
                if (app.packagename.length > 0) {
                    if (app.action.length == 0 || app.action == "install") {
                        // The tap indicator preference is cleared before anything is tracked or
                        // launched.
                        activity.mPrefs.indicateTap = false
                        val launchIntentForPackage = activity.packageManager
                            .getLaunchIntentForPackage(app.packagename)
                        // Installed apps are launched, others are opened in the store.
                        val prefix: String
                        val eventName: String
                        // An app counts as installed only when a launch intent exists and resolves
                        // to an activity. That choice sets both the label prefix and the logged
                        // event name.
                        if (launchIntentForPackage != null
                            && activity.packageManager.resolveActivity(launchIntentForPackage, 0) != null) {
                            prefix = "LAUNCH_"
                            eventName = "OPEN_APP_CAMPAIGN"
                        } else {
                            prefix = "PLAY_"
                            eventName = "PLAY_APP_CAMPAIGN"
                        }
                        // A zero idTracking is replaced by a fixed fallback id. The label joins
                        // the prefix, package, action and url with underscores. For example, an
                        // uninstalled "com.example" with action "install" and url "u" gives
                        // "PLAY_com.example_install_u", and an empty action leaves two adjacent
                        // underscores.
                        val model = SlideAdModel(
                            id = if (app.idTracking == 0L) 4200000000L else app.idTracking,
                            detail = SlideAdDetailModel(
                                trackingLabel = prefix + app.packagename + "_" + app.action + "_" + app.url,
                            ),
                        )
                        activity.mAdTrackingService.trackAdView("LOCKSCREEN", 0, model, ScreenType.LOCKSCREEN)
                        val bundle = Bundle()
                        bundle.putString("content_type", "quick_launch")
                        bundle.putString("item_id", app.packagename)
                        activity.logEvent(bundle, eventName)
                        // Runs after tracking and logging, and receives the launch intent even
                        // when it is null.
                        activity.launchOrInstallApp(launchIntentForPackage, app.packagename)
                    } else {
                        activity.openCampaign(app)
                    }
                } else {
                    activity.openCampaign(app)
                }
            }
            4 -> {
                (target as RDialog.Builder).dialog.context.startActivity(payload as Intent)
            }
            5 -> {
                val view = target as RtbEndCardView
                val url = payload as String
                // Acts only when the view's j is set. The optional callback f runs after the
                // browser is asked to open the URL.
                if (view.j) {
                    Util.openExternalBrowser(url)
                    view.f?.invoke()
                }
            }
            6 -> {
                Snackbar.a(target as Snackbar, payload as View.OnClickListener, v)
            }
            7 -> {
                val isLike = target as Ref.BooleanRef
                val activity = payload as TemplateScrollingActivity
                // The drawable matches the state before the flip, so a true element shows the "on"
                // icon and then becomes false.
                if (isLike.element) {
                    activity.binding.likeButton.setImageDrawable(
                        activity.getDrawable(R.drawable.ic_vector_like_on))
                } else {
                    activity.binding.likeButton.setImageDrawable(
                        activity.getDrawable(R.drawable.ic_vector_like_off))
                }
                isLike.element = !isLike.element
            }
            8 -> {
                val adSize = payload as String
                val listener: MissionAchievedListener = target as RewardSDKActivityModule
                // Only an exact match on "Banner50" sends the small-banner event; any other size,
                // including different casing, sends the big one. The event is sent before the
                // close callback runs.
                val event = if (adSize == "Banner50") {
                    "closeSmallAdBanner"
                } else {
                    "closeBigAdBanner"
                }
                SdkModuleApi.sendEvent(EventItem.createItem(event))
                listener.missionNotificationClose()
            }
            9 -> {
                val view = target as MissionClaimView
                val customListener = payload as View.OnClickListener
                // The extra is "unclaim" when the module reports the view's context as its portal
                // activity, otherwise "clientApp". Casting the context to Activity throws if the
                // view lives in a non-activity context. The event is sent before the caller's
                // listener runs.
                val from = if (RewardSDKActivityModule.isCurrentActivitySDKPortalActivity(
                        view.context as Activity)) "unclaim" else "clientApp"
                val eventItem = EventItem.createItem("goToHomePage")
                eventItem.addExtra("from", from)
                SdkModuleApi.sendEvent(eventItem)
                customListener.onClick(v)
            }
            10 -> {
                val adapter = target as RakutenRewardMoreRecyclerAdapter
                val item = payload as MoreItem
                adapter.j.invoke(item)
            }
            11 -> {
                val adapter = target as RakutenRewardUnclaimRecyclerAdapter
                @Suppress("UNCHECKED_CAST")
                val sortTypeRef = payload as Ref.ObjectRef<RakutenRewardUnclaimFragment.SortOrder>
                // The sort order is read from the ObjectRef when clicked, so it reflects the
                // latest value stored there.
                adapter.k.sortList(sortTypeRef.element)
            }
            12 -> {
                val adapter = target as RakutenRewardUnclaimRecyclerAdapter
                val item = payload as MissionAchievementData

                // The view is disabled before the claim call, so further taps are not delivered
                // while it stays disabled. Afterwards the view is kept in the adapter's n.
                v!!.isEnabled = false
                adapter.k.claimPoint(item)
                adapter.n = v

            }
            13 -> {
                val activity = target as Activity
                val adStateListener = payload as AdStateListener
                com.valvilio.android.ads.runa.internal.presentation.viewmodel.k.a(activity, adStateListener, v)
            }
            else -> {
                // Any kind not listed above, including negatives, lands here and needs a target
                // and payload of these types.
                com.inmobi.media.wj.a(target as com.inmobi.media.wj, payload as Image, v)
            }
        }
    }
}
