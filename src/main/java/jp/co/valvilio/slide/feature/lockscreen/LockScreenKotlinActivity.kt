package jp.co.valvilio.slide.feature.lockscreen

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.RootChecker
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.common.async.ResponseListener
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.slide.databinding.ActivityLockScreenRefactorBinding
import jp.co.valvilio.slide.debug.LockScreenAppListAdapter
import jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenDebugViewModel
import jp.co.valvilio.slide.domain.CookieInjectionUseCase
import jp.co.valvilio.slide.feature.lockscreen.presentation.LockScreenViewModel
import jp.co.valvilio.slide.feature.lockscreen.transformer.BlurTransformation
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import jp.co.valvilio.slide.service.maintenance.MaintenanceService
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import kotlinx.coroutines.Job
import unnamed.DialogClickListener
import unnamed.LockScreenClickListener

@AndroidEntryPoint
class LockScreenKotlinActivity : Hilt_LockScreenKotlinActivity(), ResponseListener, ErrorListener {

    @Inject
    internal lateinit var mAdTrackingService: AdTrackingService

    @Inject
    internal lateinit var mMockService: MockService

    @Inject
    internal lateinit var rootChecker: RootChecker

    @Inject
    internal lateinit var appConfigHolder: AppConfigHolder

    @Inject
    internal lateinit var idSdkHelper: IdSdkHelper

    /**
     * Kept as a plain field so Hilt can inject it. It reads false until injection runs.
     */
    @JvmField
    @Inject
    @Named("staging")
    var stagingEnabled = false

    @Inject
    internal lateinit var cookieInjectionUseCase: CookieInjectionUseCase

    @Inject
    internal lateinit var maintenanceService: MaintenanceService

    private var showingQuickLaunch: Boolean = false
    private var isLoadingAds = false
    private var openAdPopupAnimate: ViewPropertyAnimator? = null
    private var unlockPopupAnimate: ViewPropertyAnimator? = null
    private var showingSeconds: Boolean = false
    private var lastAdId: Long = -1L
    private var adsEnabled: Boolean = false

    private lateinit var appIconResIds: Array<Int>
    private var adLoading: Boolean = false

    private lateinit var quickLaunchAppInfo: Array<Pair<Int, AppInfo?>>
    private lateinit var quickLaunchHasApp: Array<Boolean?>
    private lateinit var quickLaunchAppViews: Array<ImageView>

    /** All of our quick launch view constraints  */
    private lateinit var quickLaunchAppStartConstraints: Array<ConstraintSet.Constraint?>
    private lateinit var quickLaunchAppUnlockConstraints: Array<ConstraintSet.Constraint?>
    private lateinit var quickLaunchAppOpenAdConstraints: Array<ConstraintSet.Constraint?>
    private lateinit var quickLaunchAppPrepareConstraints: Array<ConstraintSet.Constraint?>
    /** All our edit mode constraints  */
    private lateinit var editModeConstraints: Array<ConstraintSet.Constraint?>

    private lateinit var binding: ActivityLockScreenRefactorBinding
    private var quickLaunchSize = 0

    private var coroutineJob: Job? = null

    private val marketDetailsPrefix = "market://details?id="
    private val deepLinkScheme = "jp.co.valvilio.slide"

    private val barcodeDeeplinkPath = "rpay.barcode.deeplink"
    private val mRemoteGuestLink2 = "jp.co.valvilio.pay"
    private val analyticsBundle: Bundle = Bundle()
    private var runaWebView: RunaWebView? = null
    private val adViewModel by viewModels<AdViewModel>()
    private val lockScreenViewModel by viewModels<LockScreenViewModel>()

    private val lockScreenDebugViewModel by viewModels<LockScreenDebugViewModel>()
    private lateinit var appPackageNames: Array<String>
    private lateinit var appLabels: Array<String>

    private val mAppList: ArrayList<Any> = ArrayList()


    private lateinit var appListAdapter: LockScreenAppListAdapter

    private lateinit var gridLayoutManager: GridLayoutManager
    internal var appPref: AppPref? = null

    private var appListItemsRemoved: Boolean = false
    private var openedView: ImageView? = null
    private var openedIdx: Int? = null
    private lateinit var activityRef: LockScreenKotlinActivity

    var lastResumeTime: Long = 0

    lateinit var mPrefs: LockScreenSettingsPref

    lateinit var animationIterator: Iterator<LottieAnimationView>

    private val isRefreshing = AtomicBoolean(false)

    /**
     * Receives the activity while it is still being constructed, before injection and onCreate.
     * The listener may only touch activity state when it is invoked later.
     */
    private val lockScreenClickListener: LockScreenClickListener =
        LockScreenClickListener(
            this,
            0
        )

    private val headerVisibleState = mutableStateOf(true)
    private val isLoadingApps = AtomicBoolean(false)

    private lateinit var mRemoteGuestApp: String
    private lateinit var mRemoteGuestLink: String
    private lateinit var mBlur: BlurTransformation
    private var firstActivityLoad: Boolean = false
    private var adModels: List<SlideAdModel>? = null
    private var showExplaintion: Boolean = false
    private var editNextState = true

    /**
     * Each finished indicator animation starts the next one from the shared animationIterator.
     * That iterator must be assigned before any animation using this listener ends.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            playIndicatorAnimations(animationIterator)
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
    companion object {
        @JvmField
        var screenScale: Float = 0f

        @JvmField
        var maxAppCount = 0

        @JvmField
        var instanceCount = 0

        /**
         * Lets Java callers reach the private view model. The lazy viewModels delegate can only be
         * read once the activity is attached.
         */
        @JvmStatic
        fun getDebugViewModel(activity: LockScreenKotlinActivity) : LockScreenDebugViewModel {
            return activity.lockScreenDebugViewModel
        }

        @JvmStatic
        fun handleAction(activity: LockScreenKotlinActivity, action: Action) {
            // This is a when expression with no else branch, so every Action value needs a branch
            // here. A new Action will not compile until one is added.
            return when (action) {
                Action.SHOW_SNOOZE_UI -> {
                    // The snooze explanation dialog appears only the first time, since the key
                    // defaults to true. Every later snooze goes straight to the toast and close.
                    if (activity.mPrefs.prefs.getBoolean(
                            "showSnoozeDialog",
                            true
                        )
                    ) {
                        // The flag is cleared before the dialog is shown, so it is never shown
                        // again even if the dialog is left without a button press.
                        activity.mPrefs.setShowSnoozeDialog(false)
                        val dialog = activity.getString(R.string.lockscreen_snooze_dialog_title)
                        val message = activity.getString(
                            R.string.lockscreen_snooze_dialog_message,
                            LockScreenSnoozeType.SNOOZE_30.value
                        )
                        // The message and the button use the same SNOOZE_30 value, so the two
                        // texts always name the same duration.
                        val okButton = LockScreenSnoozeType.SNOOZE_30.value.let {
                            activity.getString(
                                R.string.lockscreen_snooze_dialog_okbutton,
                                it
                            )
                        }
                        // The dialog is not cancelable and has no close button, so the positive
                        // button is the only way to dismiss it.
                        PopupDialog.Builder(activity)
                            .setPositiveButton(
                                okButton,
                                DialogClickListener(
                                    activity,
                                    4
                                )
                            )
                            .setCancelable(false)
                            .setTitle(dialog)
                            .setMessage(message)
                            .setTemplateType(TemplateType.LOCK_SCREEN_SNOOZE)
                            .setShowCloseButton(false)
                            .build()
                            .show()
                    } else {
                        activity.showSnoozeToastAndClose()
                    }
                }

                Action.CLOCK_CLICKED -> {
                    activity.startActivity(
                        Intent(
                            activity,
                            LockScreenSettingActivity::class.java
                        )
                    )
                }

                Action.SET_SEGMENTED_INDICATOR -> {
                    activity.resetIndicators(true)
                }

                Action.SET_LOCK_DISPLAY_SECONDS -> {
                    // showingSeconds is always set to the inverse of headerVisibleState.
                    activity.showingSeconds = !activity.headerVisibleState.value
                    // Persist the state as it is after the toggle
                    activity.mPrefs.setIsLockscreenShowingSeconds(activity.headerVisibleState.value)
                }
            }
        }

        @JvmStatic
        fun setAdContainerWidth(
            activity: LockScreenKotlinActivity,
            width: Int
        ) {
            activity.setWidthInAllConstraintSet(R.id.ad_container, width)
        }

    }

}
