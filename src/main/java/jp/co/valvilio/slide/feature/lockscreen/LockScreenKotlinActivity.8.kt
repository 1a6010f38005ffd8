package jp.co.valvilio.slide.feature.lockscreen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.airbnb.lottie.LottieAnimationView
import javax.inject.Inject
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.RootChecker
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.common.async.ResponseListener
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.databinding.ActivityLockScreenRefactorBinding
import jp.co.valvilio.slide.domain.CookieInjectionUseCase
import jp.co.valvilio.slide.feature.lockscreen.transformer.BlurTransformation
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.service.maintenance.MaintenanceService
import jp.co.valvilio.slide.service.tracking.AdTrackingService

class LockScreenKotlinActivity : Hilt_LockScreenKotlinActivity(), ResponseListener, ErrorListener {
    var openAdPopupAnimate: ViewPropertyAnimator? = null
    var unlockPopupAnimate: ViewPropertyAnimator? = null
    private lateinit var binding: ActivityLockScreenRefactorBinding
    lateinit var animationIterator: Iterator<LottieAnimationView>
    var adLoading = false
    lateinit var mRemoteGuestApp: String
    lateinit var mRemoteGuestLink: String
    var quickLaunchSize = 0
    private lateinit var quickLaunchAppEditConstraints: Array<ConstraintSet.Constraint>
    lateinit var quickLaunchHasApp: Array<Boolean>
    var openedView: ImageView? = null
    lateinit var mPrefs: LockScreenSettingsPref
    var openedIdx: Int? = null
    var mAppPref: AppPref? = null
    var appListItemsRemoved = false
    private var activityRef: LockScreenKotlinActivity? = null
    var mAdList: List<SlideAdModel>? = null
    lateinit var mBlur: BlurTransformation
    var showExplaintion = false
    var firstActivityLoad = true
    @Inject lateinit var mAdTrackingService: AdTrackingService
    @Inject lateinit var mMockService: MockService
    @Inject lateinit var rootChecker: RootChecker
    @Inject lateinit var appConfigHolder: AppConfigHolder
    @Inject lateinit var idSdkHelper: IdSdkHelper
    @Inject lateinit var cookieInjectionUseCase: CookieInjectionUseCase
    @Inject lateinit var maintenanceService: MaintenanceService
    var showingQuickLaunch = false
    private var adsEnabled = false
    val mAdBundle = Bundle()
    var editNextState = false

    fun showAdCardGuides() {
        // Returns early only when ads are disabled and the ad list is present but empty; a null
        // list still shows the guides.
        if (!adsEnabled) {
            mAdList?.let {
                if (it.isEmpty()) {
                    return
                }
            }
        }
        // The guides are shown only while the ad has been opened fewer than 5 times.
        if (mPrefs.prefs.getInt("openAdCount", 0) < 5) {
            // The guide is made visible in the start, open_ad and prepare_ad sets; any missing
            // set, constraint or property set is skipped silently.
            binding.motionLayout?.let {
                it.getConstraintSet(R.id.start)?.let {
                    it.getConstraint(R.id.card_guide)?.let {
                        it.propertySet?.let {
                            it.visibility = View.VISIBLE
                        }
                    }
                }
            }
            binding.motionLayout?.let {
                it.getConstraintSet(R.id.open_ad)?.let {
                    it.getConstraint(R.id.card_guide)?.let {
                        it.propertySet?.let {
                            it.visibility = View.VISIBLE
                        } }
                }
            }
            binding.motionLayout?.let {
                it.getConstraintSet(R.id.prepare_ad)?.let {
                    it.getConstraint(R.id.card_guide)?.let {
                        it.propertySet?.let {
                            it.visibility = View.VISIBLE
                        } }
                }
            }
        }

    }

    fun showSnoozeToastAndClose() {
        val snoozeTypeApplyMessage = getString(R.string.lockscreen_snooze_toast, LockScreenSnoozeType.SNOOZE_30.value)
        setNextLaunch(LockScreenSnoozeType.SNOOZE_30.value)
        findViewById<TextView>(R.id.popup_snooze_text).text = snoozeTypeApplyMessage
        binding.popupSnooze.alpha = 0f
        // Closes the lock screen once the snooze popup has run its course
        val timer = object : CountDownTimer(3000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                finish()
            }
        }
        // The fade is used only when the system animator scale is exactly 1; any other scale,
        // including 0, shows the popup at once without animating.
        if(Settings.Global.getFloat(
                contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 1f){
            val animate = binding.popupSnooze.animate()
                .alpha(1f)
                .setStartDelay(0L)
                .setDuration(500L)
                .setListener(object: AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The fade-out is queued only if the fade-in reached full opacity; a
                        // cancelled fade-in leaves the popup as it is.
                        if (binding.popupSnooze.alpha == 1f) {
                            binding.popupSnooze.animate()
                                .setStartDelay(2000L)
                                .alpha(0f)
                                .setDuration(500L).start()
                        }
                    }
                })
            animate.start()
            // Fade-in 500 ms, hold 2000 ms and fade-out 500 ms add up to the 3000 ms timer, so the
            // activity finishes as the fade-out ends.
            timer.start()
        } else {
            binding.popupSnooze.alpha = 1f
            timer.start()
        }
    }

    fun updateQuickLaunchSizes() {
        // quickLaunchSize 0 to 2 selects the 2 to 4 slot widths; any other value, negative
        // included, falls to the 5 slot width.
        var newWidth = resources.getDimension(when (quickLaunchSize) {
            0 -> R.dimen.quick_launch_2_width
            1 -> R.dimen.quick_launch_3_width
            2 -> R.dimen.quick_launch_4_width
            else -> R.dimen.quick_launch_5_width
        }).toInt()
        binding.motionLayout.getConstraintSet(R.id.start).getConstraint(R.id.quick_launch_outline).layout.mWidth = newWidth
        binding.motionLayout.getConstraintSet(R.id.unlock).getConstraint(R.id.quick_launch_outline).layout.mWidth = newWidth
        binding.motionLayout.getConstraintSet(R.id.open_ad).getConstraint(R.id.quick_launch_outline).layout.mWidth = newWidth
        binding.motionLayout.getConstraintSet(R.id.prepare_ad).getConstraint(R.id.quick_launch_outline).layout.mWidth = newWidth
        // With an empty slot the edit mode outline is one size wider
        if (!quickLaunchHasApp[0] || !quickLaunchHasApp[1]) {
            // For example, size 1 gives the 3 slot width normally and the 4 slot width here; size
            // 3 or more stays at 5.
            newWidth = resources.getDimension(when (quickLaunchSize + 1) {
                0 -> R.dimen.quick_launch_2_width
                1 -> R.dimen.quick_launch_3_width
                2 -> R.dimen.quick_launch_4_width
                else -> R.dimen.quick_launch_5_width
            }).toInt()
        }
        binding.motionLayout.getConstraintSet(R.id.edit_mode).getConstraint(R.id.quick_launch_outline).layout.mWidth = newWidth
        binding.motionLayout.getConstraintSet(R.id.edit_mode).getConstraint(R.id.quick_launch_app2).propertySet.visibility = if (!quickLaunchHasApp[0]) View.GONE else View.VISIBLE
        quickLaunchAppEditConstraints[0].propertySet.visibility = if (quickLaunchHasApp[0]) View.VISIBLE else View.INVISIBLE
        quickLaunchAppEditConstraints[1].propertySet.visibility = if (!quickLaunchHasApp[1]) View.INVISIBLE else View.VISIBLE

        // The edit_app1 and edit_app2 sets are cloned from edit_mode only after its width and
        // visibility changes above, so they inherit them; moving these clones earlier would leave
        // both sets with stale values.
        binding.motionLayout.getConstraintSet(R.id.edit_app1).clone(binding.motionLayout.getConstraintSet(R.id.edit_mode))
        // Each clone differs from edit_mode only by this 450-degree rotation of one app icon.
        binding.motionLayout.getConstraintSet(R.id.edit_app1).setRotation(R.id.quick_launch_app1, 450f)
        binding.motionLayout.getConstraintSet(R.id.edit_app2).clone(binding.motionLayout.getConstraintSet(R.id.edit_mode))
        binding.motionLayout.getConstraintSet(R.id.edit_app2).setRotation(R.id.quick_launch_app2, 450f)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Only a RESULT_OK for request 1001 records the close time and finishes; every
                // result still reaches super.
                1001 -> {
                    mPrefs.setCloseTime(System.currentTimeMillis())
                    finish()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Logged before super, which may finish the activity.
        logNamedEvent(mAdBundle, "CLOSE_LS_BACK")
        super.onBackPressed()
    }


}
