package jp.co.valvilio.slide.feature.lockscreen

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.common.async.ResponseListener
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.databinding.ActivityLockScreenRefactorBinding
import jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenDebugAction
import jp.co.valvilio.slide.domain.observeImmediate
import jp.co.valvilio.slide.feature.lockscreen.transformer.BlurTransformation
import jp.co.valvilio.slide.feature.onboarding.tutorial.TransparentLockscreenExplainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LockScreenKotlinActivity : AppCompatActivity(),
    ResponseListener,
    ErrorListener {
    companion object {
        var screenScale: Float = 0f

        var instanceCount: Int = 0
    }

    lateinit var binding: ActivityLockScreenRefactorBinding
    private var openedView: ImageView? = null
    private lateinit var lockScreenPrefs: LockScreenSettingsPref
    private var appPref: AppPref? = null
    private lateinit var activityRef: LockScreenKotlinActivity
    private var adModels: MutableList<SlideAdModel>? = null
    private var showExplaintion = false
    private var firstActivityLoad = false
    private var lastResumeTime = 0L
    private var showingQuickLaunch = false
    private val headerVisibleState: MutableState<Boolean> = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // These flags are added before super.onCreate and setContentView, so the window is already
        // set to appear over the keyguard when it is first shown.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        ViewUtils.setupWindow(this, false)
        super.onCreate(savedInstanceState)
        lockScreenViewModel.onLockScreenCreated()
        binding = ActivityLockScreenRefactorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The padding keeps the swipe area clear of the system bars. Returning the insets
        // unconsumed lets other views, such as the toolbar below, apply them too.
        ViewCompat.setOnApplyWindowInsetsListener(binding.swipeArea) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val snoozeEnabled = appConfigHolder.remoteConfig.lockscreenSnoozeEnabled
        mPrefs = LockScreenSettingsPref(this)

        ViewCompat.setOnApplyWindowInsetsListener(binding.lockToolbar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.lockToolbar.setContent {
            LockScreenHeader(
                headerVisible = headerVisibleState.value,
                isSnoozeFeatureEnabled = snoozeEnabled,
                onCallback = ::closeApp
            )
        }
        lastResumeTime = mPrefs.startTime
        appPref = AppPref(this)
        activityRef = this
        setUserProperty("SNOOZE_UI", snoozeEnabled.toString())
        showExplaintion = intent.getBooleanExtra("show_explain", false)


        binding.motionLayout.setTransitionListener(object : TransitionAdapter() {
            // The early return keeps the guides visible. Every other case falls through to hide
            // them.
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                // Show the card guides when heading to an ad state, hide them otherwise
                if (binding.adContainer.visibility == View.VISIBLE) {
                    if (endId == R.id.prepare_ad || endId == R.id.open_ad) {
                        showAdCardGuides()
                        return
                    }
                }
                hideViewInLayouts(R.id.card_guide)
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                // Hide the card guides once the ad card is dragged past 60dp
                if (binding.adContainer.visibility != View.VISIBLE) return
                // 60dp is converted to pixels with the system density. For example, at density
                // 2.75 this is 165px, and toInt truncates any fraction.
                val adContainerThresholdPx =
                    (60 *
                            Resources.getSystem().displayMetrics.density).toInt()
                // Only a positive translation, a drag to the right, can pass the threshold. A
                // leftward drag keeps the guides shown.
                if (binding.adContainer.translationX > adContainerThresholdPx) {
                    hideViewInLayouts(R.id.card_guide)
                } else {
                    showAdCardGuides()
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                when (currentId) {
                    R.id.unlock -> closeApp("CLOSE_LS_SWIPE")
                    R.id.prepare_ad -> {
                        binding.motionLayout.setTransitionDuration(600)
                        binding.motionLayout.y()
                    }
                    R.id.start -> {
                        // Coming back to start resets the active transition to transition_open.
                        binding.motionLayout.setTransition(R.id.transition_open)
                    }
                    R.id.open_ad -> {
                        // Count ad openings, capped at 5
                        val openAdCount = mPrefs.prefs.getInt(
                            "openAdCount", 0
                        )
                        // Once the stored count reaches 5, no more writes happen. The ad is still
                        // handled on every opening.
                        if (openAdCount < 5) {
                            mPrefs.prefs.edit()
                                .putInt(
                                    "openAdCount",
                                    openAdCount + 1
                                )
                                .apply()
                        }
                        handleAdClick()
                        hideViewInLayouts(R.id.card_guide)
                    }
                }
            }
        })
        // Keep the ad container hidden in every state of the motion scene
        findViewById<View>(R.id.ad_container)?.visibility = View.INVISIBLE
        binding.motionLayout.m(R.id.start)?.p(R.id.ad_container)?.let {
            it.propertySet?.visibility = View.INVISIBLE
        }
        binding.motionLayout.m(R.id.open_ad)?.p(R.id.ad_container)?.let {
            it.propertySet?.visibility = View.INVISIBLE
        }
        binding.motionLayout.m(R.id.unlock)?.p(R.id.ad_container)?.let {
            it.propertySet?.visibility = View.INVISIBLE
        }
        binding.motionLayout.m(R.id.edit_mode)?.p(R.id.ad_container)?.let {
            it.propertySet?.visibility = View.INVISIBLE
        }
        binding.motionLayout.m(R.id.prepare_ad)?.p(R.id.ad_container)?.let {
            it.propertySet?.visibility = View.INVISIBLE
        }
        hideViewInLayouts(R.id.card_guide)
        firstActivityLoad = true

        // This records whether quick launch was enabled when the screen was created. Later changes
        // to the preference are not reflected here.
        showingQuickLaunch = mPrefs.isQuickLaunchEnabled
        if (mPrefs.isQuickLaunchEnabled) {
            lifecycleScope.launch { setupQuickLaunch() }
        } else {
            binding.quickLaunchGroup.visibility = View.GONE
            hideViewInLayouts(R.id.quick_launch_outline)
        }

        val screenSize = getScreenSize()
        // Each target size is 10% of its screen dimension, rounded. For example, 1080x2340 gives
        // 108x234.
        val reqWidthForRunaImg = Math.round(screenSize.x * 0.1f)
        val reqHeightForRunaImg =
            Math.round(screenSize.y * 0.1f)
        mBlur = BlurTransformation(25)

        if (showExplaintion || mPrefs.isExplainSeen) {
            // The result returns to onActivityResult with request code 1001, so it must match the
            // code checked there.
            startActivityForResult(
                Intent(this, TransparentLockscreenExplainActivity::class.java),
                1001
            )
        }
        // These steps run in order inside one coroutine. Ads load only after init and onIdSdkReady
        // have returned.
        lifecycleScope.launch {
            idSdkHelper.init()
            lockScreenDebugViewModel.onIdSdkReady()
            loadAds()
        }

        setupUiAnimations()
        // A rooted result closes the lock screen.
        val clickCallbackListener: (Boolean) -> Unit = { isRooted ->
            if (isRooted) finish()
        }
        // The observer is registered before checkRoot is called, so the result of the check is
        // received.
        rootChecker.rootState.observe(this, clickCallbackListener)
        rootChecker.checkRoot(false)

        lockScreenDebugViewModel.setupDebugView(binding.root)
        // Dispatchers.Main.immediate runs debug actions right away when already on the main
        // thread.
        observeImmediate(
            lockScreenDebugViewModel.debugAction,
            this,
            {
                when (it) {
                    LockScreenDebugAction.BIND_FALLBACK -> {
                        loadFallbackAd()
                    }
                    LockScreenDebugAction.BIND_ON_ADMOB -> {
                        loadAds()
                    }
                    LockScreenDebugAction.BIND_ON_WEBVIEW -> {
                        // This action and BIND_RUNA need adModels to be set. A null list throws at
                        // the !! operator.
                        loadRunaWebView(toLocalWebAd(adModels!![0]))
                    }
                    LockScreenDebugAction.BIND_RUNA -> {
                        bindAd(adModels!!)
                    }
                }
            },
            Dispatchers.Main.immediate
        )
    }

}
