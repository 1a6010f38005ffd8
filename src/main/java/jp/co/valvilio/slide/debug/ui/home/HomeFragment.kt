/*
 * Builds the home screen as Compose content inside a Hilt-injected Fragment and feeds it an ad
 * list assembled from the daily-ads LiveData, fixed explanation cards and merged local ads.
 * onCreateView decides whether the daily-ads API should skip its cache, and onStart acts on that
 * flag. onViewCreated wires the observers that push each rebuilt list into homeViewModel and reset
 * the position map that getAdModel fills lazily as the UI asks for slots. Runa ads load in two
 * stages: a top video ad first, then the rest once it settles. Banner rotation runs on a timer
 * between onResume and onPause, and refreshInterstitialState may launch an interstitial on resume
 * or whenever a fragment leaves the activity's fragment manager.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.api.slide.model.type.AdType
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.OverlayTutorialActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.LockScreenSettingsPref
import jp.co.valvilio.slide.common.RemoteParametersPref
import jp.co.valvilio.slide.common.ads.AdFilterType
import jp.co.valvilio.slide.common.ads.AdStatusService
import jp.co.valvilio.slide.common.firebase.FirebaseRunaAdConfig
import jp.co.valvilio.slide.common.firebase.FirebaseRunaIdDebug
import jp.co.valvilio.slide.common.firebase.InterstitialPlacementData
import jp.co.valvilio.slide.common.splash.SplashActivity
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.databinding.FragmentHomeBinding
import jp.co.valvilio.slide.debug.TrendDemoActivity
import jp.co.valvilio.slide.debug.ui.settings.ThemeSettingsModel
import jp.co.valvilio.slide.home.VideoRewardAdActivity
import jp.co.valvilio.slide.home.VideoRewardAdAlreadyActivity
import jp.co.valvilio.slide.home.banner.BannerViewModel
import jp.co.valvilio.slide.lockscreen.LockScreenPopupsHelper
import jp.co.valvilio.slide.login.LoginActivityV3
import jp.co.valvilio.slide.login.LoginFlowHelper
import jp.co.valvilio.slide.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.service.ad.UserBasedAdService
import jp.co.valvilio.slide.service.ad.runa.ResizableRunaAdView
import jp.co.valvilio.slide.service.ad.runa.RunaAd
import jp.co.valvilio.slide.service.ad.runa.RunaInterstitialAdActivity
import jp.co.valvilio.slide.service.content.ContentListService
import jp.co.valvilio.slide.service.content.LocalAdService
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.slide.service.user.UserLiveMonitor
import jp.co.valvilio.slide.viewmodel.AdViewModel
import jp.co.valvilio.slide.viewmodel.UserViewModel
import jp.co.valvilio.slide.webview.WebViewHelper
import jp.co.valvilio.slide.webview.onboarding.OnboardingTutorialWebviewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Hosts the home feed; the services below are injected by Hilt when the fragment attaches, so they
 * are usable from onCreateView onward.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    companion object {
        /**
         * Class simple name, usable as a tag when this fragment is added to or looked up in a
         * fragment manager.
         */
        val TAG: String = HomeFragment::class.java.simpleName
    }

    /**
     * Owns adList, the ordered ads that getAdModel indexes into, plus the lock-screen flag and the
     * banner cursor.
     */
    private val homeViewModel: HomeViewModel by viewModels()
    private val mAdViewModel: AdViewModel by viewModels()
    private val mUserViewModel: UserViewModel by viewModels()
    private val bannerViewModel: BannerViewModel by viewModels()

    private lateinit var mAppPref: AppPref
    private lateinit var mLockPrefs: LockScreenSettingsPref
    /**
     * Records whether the last onStart asked for fresh daily ads (true) or cleared them to use the
     * cache (false).
     */
    private var contentRequested = false
    /**
     * Point-user state captured when the view is created; the accountStatus observer reloads data
     * only if this snapshot was false and the user is now fully logged in.
     */
    private var wasLoggedIn: Boolean? = null
    /**
     * Makes the post-login reload happen at most once per fragment instance, even if accountStatus
     * emits true repeatedly.
     */
    private var loggedInAdsLoaded = false
    /**
     * Read from the mock service in onViewCreated under the key debugImpSetting.
     */
    private var debugImpEnabled = false

    /**
     * Background job that posts the rebuilt ad list; it is cancelled before each new one and in
     * onDestroy, so an older list cannot land after a newer one.
     */
    private var adLoadJob: Job? = null

    /**
     * Cancelled as soon as the top ad either loads or fails.
     */
    private var topAdTimeoutJob: Job? = null
    /**
     * Top Runa ad currently in use; the interstitial result callback can replace it with the
     * interstitial ad.
     */
    private var topRunaAd: RunaAd? = null
    /**
     * Eligibility from the previous refreshInterstitialState call, so an interstitial needs two
     * eligible checks in a row. Example: the first call sees isEligible true with this false, so
     * nothing launches and this becomes true; a second eligible call can then launch.
     */
    private var wasInterstitialEligible = false
    /**
     * Remote parameters are read once, on first access, and kept for the fragment's lifetime.
     */
    private val runaIdDebug: FirebaseRunaIdDebug by lazy {
        RemoteParametersPref.get().runaIdDebug
    }

    private val runaAdConfig: FirebaseRunaAdConfig by lazy {
        RemoteParametersPref.get().runaAdConfig
    }

    /**
     * In RunaAd debug mode the placement comes from the debug parameters, otherwise from the
     * production config; it may be null, and the launcher callback treats null as close action 0.
     */
    private val interstitialPlacement: InterstitialPlacementData? by lazy {
        if (RunaAd.debugMode) {
            runaIdDebug.interstitialPlacement
        } else {
            runaAdConfig.interstitialPlacement
        }
    }

    /**
     * False when the top video placement or its pipEnabled value is missing; passed to HomeScreen
     * once, when the Compose content is set.
     */
    private val pipEnabled: Boolean by lazy {
        if (RunaAd.debugMode) {
            runaIdDebug.topVideoPlacement?.pipEnabled ?: false
        } else {
            runaAdConfig.topVideoPlacement?.pipEnabled ?: false
        }
    }

    /**
     * Falls back to 3000 when the placement or its requestTimeout is null.
     */
    private val topAdRequestTimeout: Long by lazy {
        if (RunaAd.debugMode) {
            runaIdDebug.topVideoPlacement?.requestTimeout ?: 3000L
        } else {
            runaAdConfig.topVideoPlacement?.requestTimeout ?: 3000L
        }
    }

    /**
     * Backed by Compose state, so HomeScreen recomposes whenever the top ad listener or the
     * interstitial callback assigns a new view or null.
     */
    private var topAdView: View? by mutableStateOf(null)

    /**
     * compareAndSet(false, true) in refreshInterstitialState lets at most one interstitial launch
     * per fragment instance.
     */
    private val interstitialShown = AtomicBoolean(false)

    @Inject
    lateinit var mAdStatusService: AdStatusService

    @Inject
    lateinit var mAdTrackingService: AdTrackingService

    @Inject
    lateinit var mUserBasedAdService: UserBasedAdService

    @Inject
    lateinit var mContentListService: ContentListService

    @Inject
    lateinit var mLocalAdService: LocalAdService

    @Inject
    lateinit var mUserLiveMonitor: UserLiveMonitor

    @Inject
    lateinit var mMockService: MockService

    @Inject
    lateinit var themeSettingsModel: ThemeSettingsModel

    @Inject
    lateinit var lockScreenPopupsHelper: LockScreenPopupsHelper

    /**
     * Assigned in onCreateView; anything touching it before that point throws.
     */
    private lateinit var binding: FragmentHomeBinding

    /**
     * Maps each feed position to an index in homeViewModel.adList, or to -1 (extension slot) or -2
     * (empty slot). It is filled in position order by getAdModel and cleared with adPosition
     * whenever a new list is posted.
     */
    private val positionMap = LinkedHashMap<Int, Int>()

    /**
     * Constant filter passed to every refresh and clear of daily ads on this screen.
     */
    private val adFilterType = AdFilterType.NONE

    /**
     * Runs on any key change in the lock-screen preference file and recomputes the flag the same
     * way onViewCreated does; registered in onViewCreated and unregistered in onDestroy.
     */
    private val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        homeViewModel.setLockScreenOn(mLockPrefs.isLockScreenEnabled() && !mLockPrefs.isExplainSeen())
    }

    /**
     * Position from which getAdModel resumes extending positionMap; it moves forward only when a
     * request ends without moving a banner.
     */
    private var adPosition: Int = 0

    private var bannerAdView: BannerAdView? = null

    /**
     * Kept so onDestroyView can unregister exactly the callbacks that onViewCreated registered.
     */
    private var detachCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null

    /**
     * True while a top ad request is outstanding; loadAllRunaAds resets it and uses it to decide
     * who requests the remaining ads.
     */
    private val topAdLoading = AtomicBoolean(true)
    /**
     * When true, a top ad that arrives later is dropped instead of shown; reset to false at the
     * start of each load.
     */
    private val topAdDiscarded = AtomicBoolean(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The third argument false leaves attaching the root to the fragment framework.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        mAppPref = AppPref(requireContext())
        mLockPrefs = LockScreenSettingsPref(requireContext())

        val activity = requireActivity()
        // Under TrendDemoActivity, fresh daily ads are wanted unless the activity reports
        // closeAppRequested; under any other host they are always wanted.
        val callDailyAds = when (activity) {
            is TrendDemoActivity -> {
                val closedByUser = activity.closeAppRequested
                (!closedByUser)
            }

            else -> true
        }
        // Stored in preferences and consumed in onStart, which runs after this view is created.
        mAppPref.callDailyAdsApiNoCache = callDailyAds
        return binding.root
    }

    override fun onDestroyView() {
        // Unregisters before the view goes away, so later detaches elsewhere in the activity no
        // longer trigger interstitial checks for this fragment.
        detachCallbacks?.let { requireActivity().supportFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        detachCallbacks = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Local ads prepared in onStart are released only when the fragment itself is destroyed,
        // not when its view is.
        mLocalAdService.destroyAds()
        mLockPrefs.prefs.unregisterOnSharedPreferenceChangeListener(prefsListener)
        adLoadJob?.cancel()
    }

    /**
     * Stops banner rotation while the screen is not in the foreground; onResume restarts it.
     */
    override fun onPause() {
        super.onPause()
        stopBannerAnimation()
    }

    override fun onResume() {
        super.onResume()

        (activity as? TrendDemoActivity)?.checkMaintenanceAndRefresh(true)
        restartBannerAnimation(true)
        // Returning to the screen is one of the moments an interstitial may be shown.
        refreshInterstitialState()
    }

    override fun onStart() {
        super.onStart()
        // The remote forced setting refreshes on every start and leaves the preference flag
        // untouched. The preference branch refreshes once and then clears the flag, so later
        // starts read from cache until onCreateView sets it again.
        contentRequested = if (RemoteParametersPref.get().forceApiCallConfigs.dailyAds) {
            Timber.f("Called Daily Ads API onStart()->loadContent() [FORCED NO CACHE] (Firebase setting).")
            mAdViewModel.refreshAdsForFilter(adFilterType)
            true
        } else if (mAppPref.callDailyAdsApiNoCache) {
            Timber.f("Called Daily Ads API onStart()->loadContent() [NO CACHE].")
            mAdViewModel.refreshAdsForFilter(adFilterType)
            mAppPref.callDailyAdsApiNoCache = false
            true
        } else {
            Timber.f("Called Daily Ads API onStart()->loadContent() [FROM CACHE].")
            // Cache path: clears the filter's in-memory ads instead of calling the API.
            mAdViewModel.clearAdsForFilter(adFilterType)
            false
        }
        // Runs on every start after the daily-ads decision, whichever branch was taken.
        mLocalAdService.prepareAds()
        mAdViewModel.setToTodayLocalClickQuery()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers and the Compose setup are registered only while attached to an activity.
        if (activity != null) {
            mLockPrefs.prefs.registerOnSharedPreferenceChangeListener(prefsListener)
            // Seeds the lock-screen flag now; prefsListener keeps it current afterwards.
            homeViewModel.setLockScreenOn(mLockPrefs.isLockScreenEnabled() && !mLockPrefs.isExplainSeen())
            setupComposeUI()

            // Snapshot compared against each accountStatus emission below.
            wasLoggedIn = this.mUserLiveMonitor.isPointUser
            mUserViewModel.accountStatus.observe(viewLifecycleOwner) { isUserFullyLoggedIn ->
                if (wasLoggedIn == false && isUserFullyLoggedIn) {
                    if (!loggedInAdsLoaded) {
                        loggedInAdsLoaded = true
                        // Reloads ads, favorites, points, click status and engagements, in that
                        // order.
                        mAdViewModel.repository.run {
                            reloadAds()
                            reloadFavorites()
                            reloadPoints()
                            reloadClickStatus()
                            reloadEngagements()
                        }
                    }
                }
            }
            // Each emission rebuilds the full list: fixed cards, then filtering, then local-ad
            // merging, then a background post to homeViewModel.
            mAdViewModel.dailyAdsWithOneDayLocalStatus.observe(viewLifecycleOwner) { dailyAds ->

                var list = mutableListOf<SlideAdModel>()
                // Fixed card models carry the ids that explainCardClicked matches, and drawable
                // resource ids stored as strings in every image density.
                val stev = SlideAdModel().also {
                    it.adId = 4300000001L
                    it.adImageSet.hdpi = R.drawable.stev.toString()
                    it.adImageSet.mdpi = R.drawable.stev.toString()
                    it.adImageSet.ldpi = R.drawable.stev.toString()
                    it.adDetail.landingPageUrl = "https://google.com"
                }
                val piggy = SlideAdModel().also {
                    it.adId = 4300000000L
                    it.adImageSet.hdpi = R.drawable.piggy.toString()
                    it.adImageSet.mdpi = R.drawable.piggy.toString()
                    it.adImageSet.ldpi = R.drawable.piggy.toString()
                    it.adDetail.landingPageUrl = "https://google.com"
                }
                val hurdle_steps = SlideAdModel().also {
                    it.adId = 4300000002L
                    it.adImageSet.hdpi = R.drawable.hurdle_steps.toString()
                    it.adImageSet.mdpi = R.drawable.hurdle_steps.toString()
                    it.adImageSet.ldpi = R.drawable.hurdle_steps.toString()
                    it.adDetail.landingPageUrl = "https://google.com"
                }
                // Daily ads come first, and the cards are inserted at index 0 afterwards, so the
                // last insert ends up first.
                list.addAll(dailyAds)
                val pointUser = mUserLiveMonitor.isPointUser || LoginFlowHelper.isPointUser(view.context)
                // Example: a point user with step1 and step3 not yet visible, the explanation seen
                // and step 2 not seen gets [piggy, stev, hurdle_steps, ...dailyAds]. A user who is
                // not a point user always gets [stev, ...dailyAds].
                if (pointUser) {
                    if (!mAppPref.step3Visibility) {
                        list.add(0, hurdle_steps)
                    }
                    val step2Seen = OverlayTutorialActivity.isTutorialV2Step2Seen(
                        PreferenceManager.getDefaultSharedPreferences(requireContext())
                    )
                    if (mLockPrefs.isExplainSeen() && !step2Seen) {
                        list.add(0, stev)
                    }
                    if (!mAppPref.step1Visibility) {
                        list.add(0, piggy)
                    }
                } else {
                    list.add(0, stev)
                }

                // Point users get the ADFURI filter and merged local ads; other users get local
                // ads merged only in RunaAd debug mode.
                if (pointUser) {
                    if (this.mLocalAdService.shouldHideAdfuriAds()) {
                        list = list.filterNot { it.adDetail.adType == AdType.ADFURI_AD }
                            .toMutableList()
                    }

                    list = mLocalAdService.mergeLocalAds(list)
                } else if (RunaAd.debugMode) {
                    list = mLocalAdService.mergeLocalAds(list)
                }

                adLoadJob?.cancel()

                // updateAdList runs on IO; the map reset then runs on Main so getAdModel rebuilds
                // every position from 0 against the new list.
                adLoadJob = CoroutineScope(Dispatchers.IO).launch {
                    homeViewModel.updateAdList(list)
                    withContext(Dispatchers.Main) {
                        positionMap.clear()
                        adPosition = 0
                    }
                }
            }
        }
        // Runs after the observers are set, with the non-retry flag.
        loadAllRunaAds(false)
        // Read on each view creation, so a changed mock value takes effect when the view is
        // recreated.
        debugImpEnabled = mMockService.getBooleanValue("debugImpSetting")
        // Registered non-recursively, so only fragments in the activity's own manager trigger a
        // check when they detach, such as a popup fragment closing.
        val callbacks = object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                super.onFragmentDetached(fm, f)
                refreshInterstitialState()
            }
        }
        detachCallbacks = callbacks
        requireActivity().supportFragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
    }

    /**
     * RunaAd debug mode allows the interstitial outright; otherwise the tutorial must be seen,
     * step 2 of it must be seen, and the user must be logged in.
     */
    fun canShowInterstitial(isLoggedIn: Boolean): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val tutorialShown = OverlayTutorialActivity.isTutorialV2Seen(prefs)
        val step2Seen = OverlayTutorialActivity.isTutorialV2Step2Seen(prefs)
        return RunaAd.debugMode || (tutorialShown && isLoggedIn && step2Seen)
    }

    /**
     * Launches the interstitial only when the previous and current checks are both eligible, the
     * tutorial rules pass, this fragment is the only one in the activity's manager, an
     * interstitial ad is loaded, and none has been shown yet.
     */
    fun refreshInterstitialState() {
        val isLoggedIn = mUserLiveMonitor.isPointUser || LoginFlowHelper.isPointUser(requireContext())
        val activityStackSize = requireActivity().supportFragmentManager.fragments.size
        // Eligible when the popup flag stored for this activity is false or absent and the
        // lock-screen explanation has not been seen.
        val isEligible = HomePopUpsHelper.shownFlagsByActivity[requireActivity()]?.get()
            ?.not() ?: true && !mLockPrefs.isExplainSeen()
        if (wasInterstitialEligible
            && isEligible
            && canShowInterstitial(isLoggedIn)
            && activityStackSize == 1
            && mLocalAdService.getInterstitialAd() != null
            && interstitialShown.compareAndSet(false, true)
        ) {
            interstitialLauncher.launch(
                Intent(
                    requireContext(),
                    RunaInterstitialAdActivity::class.java
                )
            )
        }
        // Updated on every call, including calls that launched an interstitial.
        wasInterstitialEligible = isEligible
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires.
     */
    private val interstitialLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Runs when the interstitial activity returns, whatever its result code.
        if (mLocalAdService.getInterstitialAd() != null) {
            // Close action 1 moves the interstitial ad into the top ad slot.
            if ((interstitialPlacement?.closeAction ?: 0) == 1) {
                topRunaAd = mLocalAdService.getInterstitialAd()
                topAdView = mLocalAdService.getInterstitialAd()?.adView
            }
        }
    }

    /**
     * Stopping first ensures only one timer and one observer are active. Passing false just stops.
     */
    fun restartBannerAnimation(start: Boolean) {
        if (start) {
            Timber.a("Horizontal Banner Animation restart action was called [Stop -> Start].")
            this.stopBannerAnimation()
            Timber.a("Horizontal Banner Animation is starting.")
            bannerViewModel.startTimer()
            // Every tick that sets the trigger true advances HomeScreen to the next banner.
            bannerViewModel.bannerTimerTrigger.observe(viewLifecycleOwner) { isTriggered ->
                if (isTriggered) {
                    homeViewModel.showNextBanner()
                }
            }
        } else {
            this.stopBannerAnimation()
        }
    }

    /**
     * Removes the trigger observers of the current view, if there is one, cancels the timer and
     * resets the trigger to false.
     */
    fun stopBannerAnimation() {
        Timber.a("Horizontal Banner Animation is stopping.")
        viewLifecycleOwnerLiveData.value?.let { bannerViewModel.bannerTimerTrigger.removeObservers(it) }
        bannerViewModel.timer.cancel()
        bannerViewModel.mutableBannerTimerTrigger.value = false
        // A cancelled java.util.Timer cannot schedule again, so a new instance is stored for the
        // next startTimer.
        bannerViewModel.timer = Timer()
    }

    /**
     * Requests the top video ad first when interstitial rules allow it, and the rest of the Runa
     * ads only after that request settles; with no top ad request, the rest are requested at once.
     */
    fun loadAllRunaAds(forBackgroundTabletRetry: Boolean) {
        val isLoggedIn = mUserLiveMonitor.isPointUser ||
            LoginFlowHelper.isPointUser(requireContext())

        // Requests the remaining Runa ads once the top ad request has settled.
        val requestRunaAds = {
            mLocalAdService.requestRunaAds(isLoggedIn, forBackgroundTabletRetry)
        }

        // Resetting both flags lets a new top ad be shown even if an earlier one was discarded.
        topAdLoading.set(true)
        topAdDiscarded.set(false)

        val showInterstitial = canShowInterstitial(isLoggedIn)

        if (showInterstitial) {
            // An id of "0" means no top ad. In debug mode it falls back to "0" when the debug
            // placement or its id is null; in production a disabled placement, a missing placement
            // or a null id all yield "0".
            val topAdId =
                with(RemoteParametersPref.get()) {
                    if (RunaAd.debugMode) {
                        this.runaIdDebug.topVideoPlacement?.adId ?: "0"
                    } else {
                        this.runaAdConfig.topVideoPlacement?.takeIf { !it.enabled }?.let { "0" }
                            ?: this.runaAdConfig.topVideoPlacement?.adId ?: "0"
                    }
                }

            if (topAdId == "0") {
                topAdLoading.set(false)
            } else {
                Timber.a("TopAd Request Start (RUNA)")
                topRunaAd = RunaAd(requireActivity()).apply {
                    spotId = topAdId
                    // Position -1 keeps the top ad apart from the feed positions, which start at
                    // 0.
                    position = -1
                    bannerAdListener = object : RunaAd.BannerAdListener {
                        override fun onAdLoaded(banner: ResizableRunaAdView) {
                            Timber.a("TopAd Loaded (RUNA)")
                            // A discarded request still ends the loading state and triggers the
                            // remaining requests below.
                            topAdView =
                                if (topAdDiscarded.get()) {
                                    null
                                } else {
                                    banner
                                }
                            topAdLoading.set(false)
                            topAdTimeoutJob?.cancel()
                            requestRunaAds()
                        }

                        override fun onAdClicked() {
                        }

                        override fun onAdLoadFailed() {
                            Timber.a("TopAd Request Failed (RUNA)")
                            // Clearing the view lets HomeScreen recompose without a top ad.
                            topAdView = null
                            topAdLoading.set(false)
                            topAdTimeoutJob?.cancel()
                            requestRunaAds()
                        }
                    }
                }
                topRunaAd?.loadAd()
            }
        } else {
            topAdLoading.set(false)
        }
        // Covers the cases where no top ad was requested; otherwise the listener callbacks make
        // this call.
        if (!topAdLoading.get()) {
            requestRunaAds()
        }
    }

    /**
     * Click types 4 and 5 go to the card handlers. Every other type needs a point user (otherwise
     * the login popup shows) and no lock-screen popup shown; after that only 2, 1, 10 and 11 act.
     */
    private fun adClicked(clickType: Int, model: SlideAdModel, position: Int) {
        when (clickType) {
            4 -> tutorialCardClicked()
            5 -> explainCardClicked(model)
            else -> {
                if (!mUserLiveMonitor.isPointUser) {
                    HomePopUpsHelper.showLoginPopUp(requireActivity())
                } else if (!lockScreenPopupsHelper.showLockScreenPopup(false)) {
                    val context = requireContext()
                    when (clickType) {
                        2 -> {
                            // With an incentive left, the reward video opens for the ad's client
                            // id and landing page; otherwise a notice screen opens with the
                            // engagementsFinished message.
                            if (model.adDetail.incentive.occur) {
                                context.startActivity(
                                    VideoRewardAdActivity.createIntent(
                                        model.adDetail.clientId,
                                        context,
                                        model.adDetail.landingPageUrl
                                    )
                                )
                            } else {
                                val intent = Intent(context, VideoRewardAdAlreadyActivity::class.java)
                                intent.putExtra("messageIntentKey", "engagementsFinished")
                                context.startActivity(intent)
                            }
                        }

                        1, 10, 11 -> {
                            Timber.f("a click has happened .... tracking")
                            // Tracking runs in lifecycleScope and is cancelled if the fragment is
                            // destroyed first; the click state and analytics below do not wait for
                            // it.
                            lifecycleScope.launch {
                                mAdTrackingService.trackClick(model, position)
                            }
                            Timber.f("a click has happened .... tracking Done")
                            mAdViewModel.setLocalSlideAdModelClick(model, true)
                            val bundle = Bundle()
                            bundle.putString("item_id", model.adId.toString())
                            bundle.putString("item_category", "SPS_AD_" + model.adDetail.buttonType.name)
                            bundle.putString("item_name", model.adDetail.landingPageUrl)
                            // Logs a generic AD_CLICK event and one suffixed with the button type,
                            // sharing the same bundle.
                            FirebaseAnalytics.getInstance(requireContext()).logEvent("AD_CLICK", bundle)
                            FirebaseAnalytics.getInstance(requireContext())
                                .logEvent("AD_CLICK_SPS_AD_" + model.adDetail.buttonType.name, bundle)
                            val intent = WebViewHelper.createAdIntent(
                                requireActivity(),
                                model,
                                "Home Fragment",
                                (position + 1).toString(),
                                ScreenType.ALL
                            )
                            requireActivity().startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    private fun tutorialCardClicked() {
        // Point users get a tracked click and the lock-screen popup; everyone else is sent to
        // login with source home.
        if (mUserLiveMonitor.isPointUser) {
            lifecycleScope.launch {
                mAdTrackingService.trackTutorialCardClick(true)
            }
            lockScreenPopupsHelper.showLockScreenPopup(true)
        } else {
            lifecycleScope.launch {
                mAdTrackingService.trackTutorialCardClick(false)
            }
            val intent = Intent(requireActivity(), LoginActivityV3::class.java)
            intent.putExtra("login_source", "home")
            startActivity(intent)
        }
    }

    private fun explainCardClicked(model: SlideAdModel) {
        // Only the piggy and hurdle_steps card ids open a screen; any other id, including the stev
        // card, does nothing here.
        when (model.adId) {
            4300000000L -> {
                lifecycleScope.launch {
                    mAdTrackingService.trackCardClick(4300000000L)
                }
                startActivity(Intent(requireActivity(), OnboardingTutorialWebviewActivity::class.java))
            }

            4300000002L -> {
                lifecycleScope.launch {
                    mAdTrackingService.trackCardClick(4300000002L)
                }
                startActivity(Intent(requireActivity(), SplashActivity::class.java))
            }
        }
    }

    private fun favoriteAd(model: SlideAdModel) {
        // Sets the favorite through the status service, logs AD_FAVORITE, then updates the
        // repository with a refresh on completion and reloads ads.
        mAdStatusService.setFavorite(model.adId).execute()
        mContentListService.refresh()
        val bundle = Bundle()
        bundle.putString("item_id", model.adId.toString())
        bundle.putString("item_category", "SPS_AD_" + model.adDetail.buttonType.name)
        bundle.putString("item_name", model.adDetail.landingPageUrl)
        firebaseAnalytics.logEvent("AD_FAVORITE", bundle)
        mAdViewModel.repository.updateFavorite(model.adId, AdFilterType.NONE) {
            mContentListService.refresh()
        }
        mAdViewModel.repository.reloadAds()
    }

    /**
     * Resolves a feed position to a model, extending positionMap from adPosition up to position.
     * Positions 0 and 1 map straight to list indexes 0 and 1. Later positions take the first
     * acceptable model after the previous position's index. Example: list [A, B, C, D] with C
     * ordinal 2 and D ordinal 0: position 2 searches [C, D] and accepts C at even position 2,
     * giving index 2; position 3 searches [D], giving index 3.
     */
    private fun getAdModel(position: Int): SlideAdModel {
        var bannerMoved = false
        val moveBannerToNextPosition = { model: SlideAdModel ->
            homeViewModel.moveToNextPosition(model)
            bannerMoved = true
        }
        if (position >= adPosition) {
            // Maps each list position to an index of the ad list; -1 marks an extension slot, -2 an empty slot.
            for (current in adPosition..position) {
                // The first two positions bypass the type rules entirely.
                if (current < 2) {
                    positionMap[current] = current
                } else {
                    val previousIndex = positionMap[current - 1] ?: -1
                    if (previousIndex >= 0) {
                        val offset = homeViewModel.adList
                            .subList(previousIndex + 1, homeViewModel.adList.size)
                            .indexOfFirst { model ->
                                // Branches on the ordinal of the model's LocalAdType.
                                when (model.localAdType.ordinal) {
                                    // Ordinals 2 and 4 are accepted only at even positions; at an
                                    // odd position the model is moved forward in homeViewModel and
                                    // skipped, which also stops adPosition from advancing.
                                    2, 4 -> if (current % 2 != 0) {
                                        moveBannerToNextPosition(model)
                                        false
                                    } else {
                                        true
                                    }

                                    // Ordinal 3 is accepted only if the local ad service has a
                                    // loaded ad for that model's list index and id.
                                    3 -> mLocalAdService.getLoadedAd(
                                        homeViewModel.adList.indexOf(model),
                                        model.adId.toString()
                                    ) != null

                                    // Ordinal 6 is accepted only if the previous position's model
                                    // is RUNA_BANNER or RUNA_WEB.
                                    6 -> {
                                        val previous = homeViewModel.adList.getOrNull(previousIndex)
                                        previous != null && (previous.localAdType == LocalAdType.RUNA_BANNER
                                            || previous.localAdType == LocalAdType.RUNA_WEB)
                                    }

                                    else -> true
                                }
                            }
                        // With no acceptable model left, even positions become extension slots
                        // (-1) and odd ones empty slots (-2).
                        if (offset == -1) {
                            positionMap[current] = if (current % 2 == 0) -1 else -2
                        } else {
                            positionMap[current] = offset + previousIndex + 1
                        }
                    } else {
                        // Once a position is a slot, every later position in this pass becomes an
                        // extension slot, since there is no index to continue from.
                        positionMap[current] = -1
                    }
                }
            }
            // After a banner move the list has changed, so the next call rescans from the old
            // adPosition instead of trusting the entries just written.
            if (!bannerMoved) {
                adPosition = position
            }
        }
        // Unmapped positions are treated like extension slots; both sentinels return fresh
        // placeholder models that HomeScreen tells apart by localAdType.
        return when (val index = positionMap[position] ?: -1) {
            -2 -> SlideAdModel().also {
                it.localAdType = LocalAdType.EMPTY
                it.adDetail.landingPageUrl = "empty"
            }

            -1 -> SlideAdModel().also {
                it.localAdType = LocalAdType.EXTEND
                it.adDetail.landingPageUrl = "ext"
            }

            else -> homeViewModel.adList[index]
        }
    }

    /**
     * Content is set only when the host is TrendDemoActivity; under any other host the compose
     * view stays empty. HomeScreen reads topAdView as state and calls back into getAdModel,
     * adClicked and favoriteAd.
     */
    private fun setupComposeUI() {
        when (val activity = requireActivity()) {
            is TrendDemoActivity -> {
                binding.composeView.setContent {
                    HomeScreen(
                        activity = activity,
                        themeSettingsModel = themeSettingsModel,
                        userViewModel = mUserViewModel,
                        pipEnabled = pipEnabled,
                        topAdView = topAdView,
                        getAdModel = { position: Int -> getAdModel(position) },
                        onAdClicked = { clickType: Int, model: SlideAdModel, position: Int ->
                            adClicked(clickType, model, position)
                        },
                        onAdFavorite = { model: SlideAdModel ->
                            favoriteAd(model)
                        }
                    )
                }
            }
        }
    }
}
