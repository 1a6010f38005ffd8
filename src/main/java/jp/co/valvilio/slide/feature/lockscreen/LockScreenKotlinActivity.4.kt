package jp.co.valvilio.slide.feature.lockscreen

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Pair
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.common.async.ResponseListener
import jp.co.valvilio.slide.databinding.ActivityLockScreenRefactorBinding
import jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenAdRequestState
import jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenAdType
import jp.co.valvilio.slide.domain.isInternetValidated
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import jp.co.valvilio.slide.service.ad.runa.WebCardInfo
import kotlin.random.Random
import timber.log.Timber

class LockScreenKotlinActivity : Hilt_LockScreenKotlinActivity(), ResponseListener, ErrorListener {

    /**
     * These persist across lock screen instances, so the win ratio is tracked over many showings,
     * not per activity.
     */
    companion object {
        // Runa rate control state, shared across activity instances
        @JvmField
        var runaWinRate: Float = 0f
        @JvmField
        var runaAttemptCount: Int = 0
        @JvmField
        var runaWinCount: Int = 0

        @JvmStatic
        fun onRunaAdLoadStateChanged(
            activity: LockScreenKotlinActivity,
            view: RunaWebView,
            state: RunaWebView.AdLoadState?
        ) {
            when (state) {
                RunaWebView.AdLoadState.Loaded -> {
                    Timber.a.a("[Runa] Ad loaded")
                    activity.lockScreenDebugViewModel.updateRequestState(LockScreenAdRequestState.Received)
                    // Clears the static image so it doesn't stay behind the web view.
                    activity.binding.adImage.setImageDrawable(null)
                    view.visibility = View.VISIBLE
                    view.setVisibleRatio(1.0f)
                    activity.binding.swipeText.text = activity.getString(R.string.ls_swipe_open_text)
                    // Received is reported before Displayed, so the debug state passes through
                    // both.
                    activity.lockScreenDebugViewModel.updateRequestState(LockScreenAdRequestState.Displayed)
                }
                RunaWebView.AdLoadState.Failed -> {
                    Timber.a.a("[Runa] load failure")
                    // A failed web view load falls back to another ad rather than leaving the area
                    // empty.
                    activity.loadFallbackAd()
                }
                else -> {}
            }
        }

        @JvmStatic
        fun onAdListReceived(activity: LockScreenKotlinActivity, adList: List<SlideAdModel>) {
            // An empty list is ignored and leaves adModels as it was.
            if (adList.isEmpty()) {
                return
            }
            val model = adList[0]
            activity.adModels = adList
            val lockScreenPlacement = activity.appConfigHolder.remoteConfig.runaAdConfig.lockScreenPlacement

            // Decide whether the Runa web view ad is shown for this ad list
            val showRunaWebView = lockScreenPlacement
                ?.takeIf {
                    isInternetValidated(activity) && it.webViewUrl != null &&
                        Build.VERSION.SDK_INT >= it.minOsVersion
                }
                ?.takeIf {
                    val strictMode = it.webViewData.strictMode
                    val hasPoints = model.adDetail.incentive.pointUnit > 0
                    val isMatchingAdId = model.adId.toString().Y("33")
                    // Without strict mode, only ads with no points qualify. In strict mode, only
                    // ads whose id passes the Y("33") check qualify, with or without points.
                    !((strictMode || hasPoints) && (!strictMode || !isMatchingAdId))
                }
                ?.let { data ->
                    // Rate control runs once per activity instance
                    if (activity.isRefreshing.compareAndSet(false, true)) {
                        // A new target rate restarts the counts, so wins under the old rate don't
                        // skew the new one.
                        if (runaWinRate != data.webViewData.rate) {
                            runaAttemptCount = 0
                            runaWinCount = 0
                            runaWinRate = data.webViewData.rate
                        }
                        val forest = Timber.a
                        forest.a("[Runa] target win rate: $runaWinRate")
                        // Keeps wins close to attempts × rate. With rate 0.3: first attempt gives
                        // 0.3; after three losses the fourth gives 1.2 and always passes; right
                        // after a win, 2 × 0.3 − 1 = −0.4 never passes.
                        val adjustedWinRate = ++runaAttemptCount * runaWinRate - runaWinCount
                        forest.a("[Runa] adjusted win rate: $adjustedWinRate")
                        val passed = Random.Default.nextFloat() < adjustedWinRate
                        activity.passedRateControl = passed
                        if (passed) {
                            runaWinCount++
                        }
                    }
                    Timber.a.a("[Runa] Pass Rate Control: ${activity.passedRateControl}")
                    activity.passedRateControl
                } ?: false

            if (showRunaWebView) {
                activity.loadRunaWebView(
                    lockScreenPlacement?.let {
                        model.copy(
                            adDetail = model.adDetail.copy(landingPageUrl = it.webViewUrl),
                            webViewData = it.webViewData
                        )
                    }
                )
            } else if (model.adDetail.adType == AdType.RUNA_AD && model.adDetail.landingPageUrl != null) {
                val info = WebCardInfo(model.adDetail.landingPageUrl ?: "")
                // With no fallback the activity finishes, even when the card info would be valid.
                if (model.fallback == null) {
                    activity.finish()
                    return
                }
                // An invalid card URL falls back instead of loading a broken web view.
                if (!info.isValid) {
                    activity.loadFallbackAd()
                    return
                }
                activity.lockScreenDebugViewModel.updateAdType(LockScreenAdType.RUNA)
                activity.lockScreenDebugViewModel.resetRequestState()
                activity.loadRunaWebView(toLocalWebAd(model))
            } else if (activity.isAdViewReady) {
                // adModels was assigned just above, so it is non-null here.
                activity.bindAd(activity.adModels!!)
            } else {
                // The view isn't ready yet, so the list stays in adModels and is only flagged for
                // later binding.
                activity.hasPendingAdList = true
            }
        }
    }

    var passedRateControl = false

    var openAdPopupAnimate: ViewPropertyAnimator? = null
    var unlockPopupAnimate: ViewPropertyAnimator? = null

    lateinit var binding: ActivityLockScreenRefactorBinding

    var hasPendingAdList = false

    lateinit var quickLaunchAppViews: Array<ImageView>
    lateinit var quickLaunchAppStartConstraints: Array<ConstraintSet.Constraint>
    lateinit var quickLaunchAppUnlockConstraints: Array<ConstraintSet.Constraint>
    lateinit var quickLaunchAppOpenAdConstraints: Array<ConstraintSet.Constraint>
    lateinit var quickLaunchAppPrepareConstraints: Array<ConstraintSet.Constraint>
    lateinit var editModeConstraints: Array<ConstraintSet.Constraint>

    // Preference keys of the quick launch items and their icons
    lateinit var appPackageNames: Array<String>
    lateinit var appLabels: Array<String>
    lateinit var appIconResIds: Array<Int>

    lateinit var quickLaunchAppInfo: Array<Pair<Int, AppInfo>?>

    var adModels: List<SlideAdModel>? = null

    val isRefreshing: AtomicBoolean = AtomicBoolean(false)

    var isAdViewReady = false

    private fun setupQuickLaunchConst() {
        quickLaunchAppViews = arrayOf(
            binding.quickLaunchApp1,
            binding.quickLaunchApp2
        )

        quickLaunchAppStartConstraints = arrayOf(
            binding.motionLayout.m(R.id.start)
                .p(R.id.quick_launch_app1),
            binding.motionLayout.m(R.id.start)
                .p(R.id.quick_launch_app2)
        )

        quickLaunchAppUnlockConstraints = arrayOf(
            binding.motionLayout.m(R.id.unlock)
                .p(R.id.quick_launch_app1),
            binding.motionLayout.m(R.id.unlock)
                .p(R.id.quick_launch_app2)
        )

        quickLaunchAppOpenAdConstraints = arrayOf(
            binding.motionLayout.m(R.id.open_ad)
                .p(R.id.quick_launch_app1),
            binding.motionLayout.m(R.id.open_ad)
                .p(R.id.quick_launch_app2)
        )

        quickLaunchAppPrepareConstraints = arrayOf(
            binding.motionLayout.m(R.id.prepare_ad)
                .p(R.id.quick_launch_app1),
            binding.motionLayout.m(R.id.prepare_ad)
                .p(R.id.quick_launch_app2)
        )

        editModeConstraints = arrayOf(
            binding.motionLayout.m(R.id.edit_mode)
                .p(R.id.quick_launch_app1_edit),
            binding.motionLayout.m(R.id.edit_mode)
                .p(R.id.quick_launch_app2_edit)
        )

        // These are preference keys for the two slots, not real package names or labels.
        appPackageNames = arrayOf(
            "quick_launch_item_1_key",
            "quick_launch_item_2_key"
        )

        appLabels = arrayOf(
            "quick_launch_item_icon_1_key",
            "quick_launch_item_icon_2_key"
        )

        appIconResIds = arrayOf(
            R.id.edit_app1,
            R.id.edit_app2
        )

        // Two slots; every quick launch array is indexed by the same slot number, 0 or 1.
        setQuickLaunchHasApp(Array(2) { false })

        quickLaunchAppInfo = Array(2) { null }
    }

    private fun setupUiAnimations() {
        val animatable1 = binding.animatedImage1.drawable as? AnimatedVectorDrawable
        val animatable2 = binding.animatedImage2.drawable as? AnimatedVectorDrawable

        // The two drawables start each other in turn when one ends
        animatable1?.registerAnimationCallback(object : Animatable2.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                super.onAnimationEnd(drawable)
                // Stops the two drawables restarting each other once the activity is finishing.
                if (!isFinishing) {
                    animatable2?.start()
                }
            }
        })
        animatable1?.start()
        animatable2?.registerAnimationCallback(object : Animatable2.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                super.onAnimationEnd(drawable)
                if (!isFinishing) {
                    animatable1?.start()
                }
            }
        })

        binding.motionLayout.registerClickListener(binding.adContainer) {
            // The popup only fades in from the start state.
            if (binding.motionLayout.currentState == R.id.start) {
                // Resetting alpha and cancelling the running fade makes a repeated tap restart
                // from transparent.
                binding.openAdPopup.alpha = 0.0f
                openAdPopupAnimate?.cancel()
                val animate = binding.openAdPopup.animate().alpha(1.0f).setStartDelay(0L).setDuration(500L)
                    .setListener(OpenAdPopupAnimatorListener(this))
                openAdPopupAnimate = animate
                animate?.start()
            }
        }
        binding.motionLayout.registerClickListener(binding.unlockText) {
            if (binding.motionLayout.currentState == R.id.start) {
                // Same restart rule as the ad popup, for the unlock hint.
                binding.unlockPopup.alpha = 0.0f
                unlockPopupAnimate?.cancel()
                val animate = binding.unlockPopup.animate().alpha(1.0f).setStartDelay(0L).setDuration(500L)
                    .setListener(UnlockPopupAnimatorListener(this))
                unlockPopupAnimate = animate
                animate?.start()
            }
        }
    }
}
