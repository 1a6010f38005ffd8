package jp.co.valvilio.slide.feature.lockscreen

import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.model.LottieCompositionCache
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.common.RootChecker
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.common.async.ResponseListener
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.domain.CookieInjectionUseCase
import jp.co.valvilio.slide.feature.lockscreen.transformer.BlurTransformation
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.service.maintenance.MaintenanceService
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LockScreenKotlinActivity : Hilt_LockScreenKotlinActivity(), ResponseListener<List<SlideAdModel>>, ErrorListener {
    companion object {
        @JvmField
        var sharedIndex: Int = 0
    }

    private var coroutineJob: Job? = null

    lateinit var mPrefs: LockScreenSettingsPref

    var mAppPref: AppPref? = null

    lateinit var mBlur: BlurTransformation

    var mAdList: List<SlideAdModel>? = null

    var showingQuickLaunch = false

    var editNextState = false

    private lateinit var quickLaunchAppInfo: Array<Pair<Int, AppInfo>?>

    lateinit var quickLaunchHasApp: Array<Boolean>

    var quickLaunchSize: Int = 0

    var openedView: ImageView? = null
    var openedIdx: Int? = null
    var appListItemsRemoved = false
    var showExplaintion = false

    var openAdPopupAnimate: ViewPropertyAnimator? = null
    var unlockPopupAnimate: ViewPropertyAnimator? = null
    var firstActivityLoad: Boolean = false
    private var lastResumeTime: Long = 0

    lateinit var animationIterator: Iterator<LottieAnimationView>
    var adLoading = false

    override fun onDestroy() {
        super.onDestroy();
        coroutineJob?.cancel()
        releaseWebView(true)
    }

    override fun onResume() {
        super.onResume()
        if (!firstActivityLoad) {
            // Detect whether the saved quick-launch apps differ from the ones currently shown
            var quickLaunchChanged = false
            // Reading a lateinit property before it is assigned throws, so the comparison runs
            // only once the quick-launch slots have been filled.
            if (::quickLaunchAppInfo.isInitialized) {
                // Each pref index must exist in quickLaunchAppInfo; a longer pref list would throw
                // on the lookup below.
                getQuickLaunchPrefs().forEachIndexed { index, pref ->
                    val appInfo = quickLaunchAppInfo[index]
                    // A slot counts as changed when exactly one side is empty, or when both are
                    // set but name different packages.
                    if (appInfo == null && pref.first != null
                        || appInfo != null && pref.first == null
                        || appInfo != null && pref.first != null && appInfo.second.`package` != pref.first
                    ) {
                        quickLaunchChanged = true
                    }
                }
            }
            // Either change restarts the activity instead of updating the current views, and the
            // ad reload below is skipped.
            if (quickLaunchChanged || showingQuickLaunch != mPrefs.isQuickLaunchEnabled
            ) {
                finish()
                startActivity(Intent(this, LockScreenKotlinActivity::class.java))
            } else {
                // lastResumeTime starts at 0, so the first resume reaching this branch always
                // reloads; after that, 600000 ms is 10 minutes.
                val currTime = System.currentTimeMillis()
                // Reload the ads at most every 10 minutes
                if (currTime - lastResumeTime > 600000L) {
                    releaseWebView(true)
                    loadAds()
                    lastResumeTime = currTime
                    mPrefs.startTime = currTime
                }
            }
        }
        // Cleared on every resume, so only a resume with the flag set skips the checks above.
        firstActivityLoad = false
        setShowingSeconds(mPrefs.prefs.getBoolean("lockscreenShowSeconds", false))

        // The handler absorbs failures of getBasicInfo so they do not reach the thread's default
        // handler and crash the screen.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ ->
        }) {
            idSdkHelper.getBasicInfo("lockscreen")
        }
    }

    override fun onPause() {
        logNamedEvent(analyticsBundle, "CLOSE_LS_PAUSE")
        // Cached Lottie compositions are dropped while the screen is hidden and must be loaded
        // again on return.
        LottieCompositionCache.getInstance().clear()
        super.onPause()
    }

    override fun onErrorResponse(error: Exception?) {
        TODO("Remove when no longer extend from ResponseListener")
    }

    @Inject
    lateinit var mAdTrackingService: AdTrackingService

    @Inject
    lateinit var mMockService: MockService

    @Inject
    lateinit var rootChecker: RootChecker

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var idSdkHelper: IdSdkHelper

    @Inject
    lateinit var cookieInjectionUseCase: CookieInjectionUseCase

    @Inject
    lateinit var maintenanceService: MaintenanceService

    lateinit var mRemoteGuestLink: String
    lateinit var mRemoteGuestApp: String

    val analyticsBundle = Bundle()

    override fun onStart() {
        super.onStart()
        // Any maintenance model emitted closes the lock screen.
        maintenanceService.observeMaintenanceModel {
            finish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The flags are added again on every focus change; FLAG_SHOW_WHEN_LOCKED lets the window
        // appear over the keyguard.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )
    }

    override fun onResponse(models: List<SlideAdModel>?) {
        TODO("Remove when no longer extend from ResponseListener")
    }

    /**
     * Every referenced id must resolve under rootView, or the alpha assignment fails on a null
     * view.
     */
    fun Group.setAlphaForAll(alpha: Float) {
        referencedIds.forEach { id ->
            rootView.findViewById<View>(id).alpha = alpha
        }
    }
}
