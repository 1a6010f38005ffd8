package jp.co.valvilio.slide.feature.lockscreen

import android.app.TaskStackBuilder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.AdViewHandlerActivity
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.common.async.ResponseListener
import jp.co.valvilio.slide.common.deeplink.DeepLinkHandlerActivity
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseLockscreenCampaignAd
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.databinding.ActivityLockScreenRefactorBinding
import jp.co.valvilio.slide.debug.TemplateScrollingActivity
import jp.co.valvilio.slide.feature.onboarding.tutorial.TransparentLockscreenExplainActivity
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import jp.co.valvilio.slide.webview.WebViewHelper
import kotlinx.coroutines.Job

@AndroidEntryPoint
class LockScreenKotlinActivity :
    AppCompatActivity(),
    ResponseListener,
    ErrorListener {

    lateinit var binding: ActivityLockScreenRefactorBinding
    var coroutineJob: Job? = null

    var runaWebView: RunaWebView? = null
    var openedView: ImageView? = null
    lateinit var lockScreenPrefs: LockScreenSettingsPref
    var openedIdx: Int? = null
    var appPref: AppPref? = null
    lateinit var mContext: LockScreenKotlinActivity
    var adModels: List<SlideAdModel>? = null
    var adsEnabled: Boolean = false

    val marketDetailsPrefix: String
    val deepLinkScheme: String
    val barcodeDeeplinkPath: String

    val mRemoteGuestLink2: String
    val analyticsBundle = Bundle()
    val isLoadingApps = AtomicBoolean(false)

    companion object

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a running MainActivity instead of stacking a new one.
     */
    fun createSkipSplashIntent() = MainActivity.skipSplashIntent(this).apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    fun handleAdClick() {
        if (adsEnabled) {
            // Hand the loaded ad view over to AdViewHandlerActivity
            runaWebView?.let { ad ->
                (ad.parent as? ViewGroup)?.removeView(ad)
                // The view is detached from this layout first, because a view can have only one
                // parent. The handler gets it only through a weak reference.
                AdViewHandlerActivity.setCachedAdView(WeakReference(ad))
                // With the main screen under the target, Back from the target lands in the app
                // rather than on the lock screen.
                TaskStackBuilder.create(this).apply {
                    addParentStack(this@LockScreenKotlinActivity)
                    addNextIntent(createSkipSplashIntent())
                    addNextIntent(Intent(this@LockScreenKotlinActivity, AdViewHandlerActivity::class.java))
                    startActivities()
                }
            }
        } else {
            // get(0) needs a non-empty list when adModels is set. Runa ads that carry a landing
            // page fall through to the run block below.
            adModels?.get(0)?.takeIf {
                it.adDetail.adType != AdType.RUNA_AD || it.adDetail.landingPageUrl == null
            }?.let { ad ->
                mAdTrackingService.trackAdView("LOCKSCREEN", 0, ad, ScreenType.LOCKSCREEN)
                mAdViewModel.setLocalSlideAdModelClick(ad, true)
                val landingPageUrl = ad.adDetail.landingPageUrl
                val clickTracking = when {
                    // The label is chosen by the first match: "rpp" in the URL, then an incentive,
                    // else other. This test must stay identical to the one guarding the web view
                    // launch below.
                    AdType.CPC_EXTRA_RPP != ad.adDetail.adType || ad.adRppData.rppShopId == 0L || ad.adRppData.rppItemId == 0L -> if (landingPageUrl!!.contains("rpp")) "CLICK_LS_RPP" else if (ad.adDetail.incentive.occur) "CLICK_LS_POINT" else "CLICK_LS_OTHER"
                    else -> Bundle().let {
                        it.putLong("rppLpBundleAdId", ad.adId)
                        it.putInt("rppLpBundleLockscreenPosition", 0)
                        it.putBoolean("rppLpBundleLockscreenHasPriceRange", ad.adRppData.rppHasPriceRange)
                        TaskStackBuilder.create(this).apply {
                            addParentStack(this@LockScreenKotlinActivity)
                            addNextIntent(createSkipSplashIntent())
                            addNextIntent(Intent(mContext, TemplateScrollingActivity::class.java).also { intent -> intent.putExtras(it) })
                            startActivities()
                        }
                        "CLICK_LS_RPP_TEMP"
                    }
                }

                // Same test as the label choice above, so a template ad never also opens the web
                // view.
                if (AdType.CPC_EXTRA_RPP != ad.adDetail.adType || ad.adRppData.rppShopId == 0L || ad.adRppData.rppItemId == 0L) {
                    appPref?.pendingInterstitial = false
                    TaskStackBuilder.create(this).apply {
                        addParentStack(this@LockScreenKotlinActivity)
                        addNextIntent(createSkipSplashIntent())
                        addNextIntent(WebViewHelper.newIntent(this@LockScreenKotlinActivity, ad, "LockScreenRefactor", "0", ScreenType.LOCKSCREEN).also { it.putExtra("FROM_LOCKSCREEN", true) })
                        startActivities()
                    }
                }

                logNamedEvent(analyticsBundle, clickTracking)
                mPrefs.setIndicateSwipeRight(false)
            } ?: run {
                // Reached when there are no ads or the ad is a Runa ad with a landing page. It
                // returns to the main screen and closes the lock screen.
                startActivity(createSkipSplashIntent())
                mPrefs.setCloseTime(System.currentTimeMillis())
                finish()
            }
        }
    }

    fun launchAppOrStore(launchIntent: Intent?, packageName: String) {
        // A launch intent can exist yet resolve to no activity, so both checks decide between the
        // app and the store.
        if (launchIntent != null && packageManager.resolveActivity(launchIntent, 0) != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mPrefs.setLaunchedPackage(packageName)
            // The close-app intent goes first so it sits beneath the launched app.
            startActivities(arrayOf(createCloseAppIntent(), launchIntent))
            mPrefs.setCloseTime(System.currentTimeMillis())
            finish()
        } else {
            // App is not installed: open its Play Store page instead
            Intent(Intent.ACTION_VIEW).apply {
                // Opening the market URI with the Play Store package restricts handling to that
                // app.
                data = Uri.parse(marketDetailsPrefix + packageName)
                setPackage("com.android.vending")
            }.let {
                startActivities(arrayOf(createCloseAppIntent(), it))
                mPrefs.setCloseTime(System.currentTimeMillis())
                finish()
            }
        }
    }

    fun toggleQuickLaunchIcon(idx: Int, view: View?) {
        // This is a toggle: the first call opens with idx, and the next call closes whatever idx
        // it gets.
        if (openedView == null) {
            openedView = view as ImageView
            openedIdx = idx
            runOnUiThread {
                binding.k.setOnClickListener {
                    // The idx is captured when the listener is set, so the event names the icon
                    // that was opened.
                    trackQuickLaunch("CLICK_LS_EDIT", "lockscreen_edit_$idx")
                }
            }
            trackQuickLaunch("ADD_QL", "add_icon")
            binding.h.setAlpha(1.0f)
            binding.k.setVisibility(View.VISIBLE)
        } else {
            runOnUiThread {
                binding.k.setOnClickListener(null)
            }
            openedView = null
            openedIdx = null
            binding.k.setVisibility(View.GONE)
        }
    }

    fun onAppClicked(pkg: String) {
        mPrefs.setIndicateTap(false)
        val launchIntent = packageManager.getLaunchIntentForPackage(pkg)
        when {
            // Checked before the other cases. It starts only the deep link and returns, so
            // launchAppOrStore is skipped.
            pkg.contains(barcodeDeeplinkPath) -> {
                trackQuickLaunch("CLICK_APP_RPC", "point_card_link")
                TaskStackBuilder.create(this).apply {
                    addParentStack(this@LockScreenKotlinActivity)
                    addNextIntent(createSkipSplashIntent())
                    DeepLinkHandlerActivity.getDeepLinkHandlerActivityIntent(this@LockScreenKotlinActivity, Uri.parse("superpointscreen://Pointcard")).also {
                        addNextIntent(it)
                        startActivity(it)
                        mPrefs.setCloseTime(System.currentTimeMillis())
                        finish()
                    }
                }
                return
            }
            pkg.contains(mRemoteGuestLink2) -> {
                if (launchIntent != null && packageManager.resolveActivity(launchIntent, 0) != null) {
                    trackQuickLaunch("CLICK_APP_RPAY", "rpay_app")
                } else {
                    trackQuickLaunch("PLAY_APP_RPAY ", "rpay_app")
                }
            }
            else -> {
                trackUserAppLaunch("CLICK_USER_APP_$pkg", "click_$pkg", "CLICK_USER_APP")
            }
        }
        launchAppOrStore(launchIntent, pkg)
    }

    fun onCampaignClicked(ad: FirebaseLockscreenCampaignAd) {
        TaskStackBuilder.create(this).apply {
            addParentStack(this@LockScreenKotlinActivity)
            addNextIntent(createSkipSplashIntent())
            mPrefs.setIndicateTap(false)
            var deeplinkUri = "superpointscreen://" + ad.action
            if (!ad.url.isNullOrEmpty()) {
                deeplinkUri += "?${ad.url}"
            }

            // An idTracking of 0 counts as unset and is replaced by 4_200_000_000. With a null
            // url, refTrackingId ends in the text "null".
            val adTracking = SlideAdModel(
                adId = if (ad.idTracking == 0L) 4_200_000_000L else ad.idTracking,
                adDetail = SlideAdDetailModel(
                    refTrackingId = "CLICK_" + ad.packagename + "_" + ad.action + "_" + ad.url
                )
            )
            mAdTrackingService.trackAdView("LOCKSCREEN", 0, adTracking, ScreenType.LOCKSCREEN)

            Bundle().apply {
                putString("content_type", "quick_launch")
                putString("item_id", "${ad.packagename}_$deeplinkUri")
                logNamedEvent(this, "PLAY_APP_CAMPAIGN")
            }

            DeepLinkHandlerActivity.getDeepLinkHandlerActivityIntent(this@LockScreenKotlinActivity, Uri.parse(deeplinkUri)).let {
                addNextIntent(it)
                startActivity(it)
            }
        }
        // The close time is recorded after the deep link has started, just before closing.
        mPrefs.setCloseTime(System.currentTimeMillis())
        finish()
    }

    // Plays the next indicator animation; once all have played, the indicators are set up again
    fun playNextAnimation(iterator: Iterator<LottieAnimationView>) {
        // Each call plays only one animation, so the caller must call again to advance.
        if (iterator.hasNext()) {
            iterator.next().d()
            return
        }
        setupIndicators()
    }

    fun resetIndicators(findPref: Boolean) {
        binding.n.c()
        binding.p.c()
        binding.o.c()
        binding.m.c()

        // Turns every hint back on, zeroes openAdCount and shows the explainer again.
        if (findPref) {
            startActivity(Intent(this, TransparentLockscreenExplainActivity::class.java))
            mPrefs.setIndicateSwipeRight(true)
            mPrefs.setIndicateSwipeUp(true)
            mPrefs.setIndicateTap(true)
            mPrefs.setIndicateTapEdit(true)
            mPrefs.prefs.edit().putInt("openAdCount", 0).apply()
            showAdCardGuides()
        }

        binding.n.setAlpha(0.7f)
        binding.p.setAlpha(0.7f)
        setupIndicators()
    }

    fun animateTransition(isSwipeUpVisible: Boolean) {
        // Only the first call flips the flag and runs the opening path. Later calls only reopen
        // when swipe-up is hidden.
        val transitionedToLoading = isLoadingApps.compareAndSet(false, true)
        if (transitionedToLoading) {
            if (binding.q.getCurrentState() == R.id.start ||
                binding.q.getCurrentState() == R.id.prepare_ad
            ) {
                showAdCardGuides()
                if (isSwipeUpVisible) {
                    binding.q.setTransition(R.id.prepare)
                    // A zero duration makes each jump to the end state immediate.
                    binding.q.setTransitionDuration(0)
                    binding.q.y()
                    binding.q.setTransitionDuration(0)
                    binding.q.x()
                } else {
                    binding.q.setTransition(R.id.transition_open)
                    binding.q.setTransitionDuration(0)
                    binding.q.y()
                }
            }
        } else {
            if (!isSwipeUpVisible) {
                binding.q.clearAnimation()
                binding.q.setTransition(R.id.transition_open)
                binding.q.setTransitionDuration(0)
                binding.q.y()
            }
        }
    }

}
