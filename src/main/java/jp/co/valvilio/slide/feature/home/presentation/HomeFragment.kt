/*
 * Hosts the Home screen: a Compose view renders the content and calls back here for ad, favorite
 * and banner clicks. onCreateView creates the preference helpers and decides whether daily ads
 * skip the cache. onViewCreated wires the lock screen preference listener and the login and ad
 * observers. onStart then loads daily ads, and onResume and onPause start and stop the banner
 * auto-scroll. Observed daily ads fill homeViewModel.adList, which getAdForPosition maps list
 * positions onto using adIndexMap and lastAdIndex, sometimes reordering the list.
 */
package jp.co.valvilio.slide.feature.home.presentation

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import javax.inject.Inject
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseRunaAdConfig
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor
import jp.co.valvilio.slide.databinding.FragmentHomeBinding
import jp.co.valvilio.slide.domain.CheckLoginStatusUseCase
import jp.co.valvilio.slide.domain.TutorialHelper
import jp.co.valvilio.slide.domain.openInBrowser
import jp.co.valvilio.slide.feature.home.presentation.banner.BannerHorizontalAdapter
import jp.co.valvilio.slide.feature.home.presentation.banner.BannerTimerTask
import jp.co.valvilio.slide.feature.home.presentation.banner.BannerViewModel
import jp.co.valvilio.slide.feature.home.presentation.splash.SplashActivity
import jp.co.valvilio.slide.feature.home.presentation.videoreward.VideoRewardAdActivity
import jp.co.valvilio.slide.feature.home.presentation.videoreward.VideoRewardAdAlreadyActivity
import jp.co.valvilio.slide.feature.lockscreen.LockScreenPopupsHelper
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.onboarding.login.LoginFlowHelper
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3
import jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingTutorialWebviewActivity
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.feature.shorts.ShortsActivity
import jp.co.valvilio.slide.service.content.ContentListService
import jp.co.valvilio.slide.service.content.LocalAdService
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.slide.webview.WebViewHelper
import kotlinx.coroutines.Job
import timber.log.Timber

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {
    /**
     * Holds the shared adList that getAdForPosition reads and may reorder. The daily ads observer
     * in onViewCreated replaces it.
     */
    private val homeViewModel: HomeViewModel by viewModels<HomeViewModel>()

    private val mAdViewModel: AdViewModel by viewModels<AdViewModel>()

    private val mUserViewModel: UserViewModel by viewModels<UserViewModel>()

    @Inject
    lateinit var loginFlowHelper: LoginFlowHelper

    /**
     * Created in onCreateView, so onStart relies on onCreateView having run first. Its
     * callDailyAdsApiNoCache flag selects how onStart loads daily ads.
     */
    private lateinit var mAppPref: AppPref

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var checkLoginStatusUseCase: CheckLoginStatusUseCase

    /**
     * Captured once in onViewCreated and null before that. The loginSuccess observer acts only
     * when this is explicitly false.
     */
    var wasLoggedIn: Boolean? = null

    /**
     * Set once the post-login refresh has run, so later loginSuccess emissions for this fragment
     * instance do not refresh again.
     */
    var hasLoadedAds: Boolean = false

    @Inject
    lateinit var mAdTrackingService: AdTrackingService

    @Inject
    lateinit var tutorialHelper: TutorialHelper

    @Inject
    lateinit var mContentListService: ContentListService

    @Inject
    lateinit var mLocalAdService: LocalAdService

    /**
     * True when onStart loaded daily ads through loadContent, false when it used the cached
     * branch.
     */
    var dailyAdsCalled: Boolean = false

    @Inject
    lateinit var mUserLiveMonitor: UserLiveMonitor

    @Inject
    lateinit var mMockService: MockService

    val adCache: MutableMap<Any, Any> = mutableMapOf()
    private val bannerViewModel: BannerViewModel by viewModels<BannerViewModel>()

    @Inject
    lateinit var themeRepository: ThemeRepository

    /**
     * Fixed filter passed to every loadContent and loadContentFromCache call in this class.
     */
    private val adFilterType: AdFilterType = AdFilterType.NONE

    var isDebugImpEnabled: Boolean = false

    /**
     * Initialized in onCreateView. onDestroy checks isInitialized before unregistering because the
     * view may never have been created.
     */
    private lateinit var mLockPrefs: LockScreenSettingsPref

    /**
     * The listener ignores which key changed, so any write to these preferences recomputes the
     * lock screen state.
     */
    private val prefsChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            updateLockScreenState()
        }

    private fun updateLockScreenState() {
        // The lock screen counts as on only when it is enabled and no OS activation step is
        // pending. For example, enabled but still needing activation gives false.
        val enabled = mLockPrefs.lockScreenEnable()
                && !mLockPrefs.lockScreenNeedOsActivation()

        homeViewModel.setLockScreenOn(enabled)
    }

    // Cancelled when the fragment is destroyed
    private var job: Job? = null
    /**
     * Read lazily once, on the first scan in getAdForPosition that meets an ordinal 2 ad. Later
     * remote config updates are not seen by this instance.
     */
    private val runaAdConfig: FirebaseRunaAdConfig by lazy {
        appConfigHolder.remoteConfig.runaAdConfig
    }

    /**
     * Cache to map list position indexes to Ad indexes
     */
    private val adIndexMap = mutableMapOf<Int, Int>()

    /**
     * Position where the next getAdForPosition scan starts. Positions below it are answered
     * straight from adIndexMap.
     */
    private var lastAdIndex = 0

    @Inject
    lateinit var lockScreenPopupsHelper: LockScreenPopupsHelper

    private lateinit var binding: FragmentHomeBinding

    var bannerAdView: BannerAdView? = null

    private fun setupComposeUI() {
        // The Compose content needs the MainActivity. Under any other host the view is left
        // without content.
        val activity = (requireActivity() as? MainActivity)
            ?: return // Safety check for cast

        return binding.composeView.setContent {
            HomeComposeContent(
                activity,
                this,
            )
        }
    }

    /**
     * Handles a click on an ad item. Type 4 is the login / lock screen step, type 5 the
     * onboarding steps; types 1, 2 and 10 to 12 open the ad after tracking it.
     */
    fun onAdClick(clickType: Int, model: SlideAdModel, position: Int) {
        // Click types 4 and 5 are handled before the login and lock screen checks below, so these
        // steps also work for logged-out users.
        if (clickType == 4) {
            if (mUserLiveMonitor.isLoggedIn()) {
                mAdTrackingService.trackTutorialAction("step_2")
                lockScreenPopupsHelper.showPopupIfNeeded(true)
            } else {
                mAdTrackingService.trackTutorialAction("login")
                val intent = Intent(requireActivity(), LoginActivityV3::class.java)
                intent.putExtra("login_source", "home")
                startActivity(intent)
            }
            return
        }

        if (clickType == 5) {
            // Only these two ad ids are handled. Any other id with click type 5 does nothing.
            when (model.adId) {
                4300000000L -> {
                    mAdTrackingService.trackTutorialAction("step_1")
                    startActivity(Intent(requireActivity(), OnboardingTutorialWebviewActivity::class.java))
                }

                4300000002L -> {
                    mAdTrackingService.trackTutorialAction("step_3")
                    startActivity(Intent(requireActivity(), SplashActivity::class.java))
                }
            }
            return
        }

        // Every other click needs a logged-in user and no lock screen popup. A popup that is shown
        // consumes the click.
        if (!mUserLiveMonitor.isLoggedIn()) {
            HomePopUpsHelper.showLoginRequiredPopup(requireActivity())
            return
        }
        if (lockScreenPopupsHelper.showPopupIfNeeded(false)) {
            return
        }

        val context = requireContext()
        when (clickType) {
            2 -> {
                // The reward activity opens only while the incentive can still occur; otherwise a
                // screen with the engagementsFinished message appears. Both paths return before
                // the click tracking and analytics below.
                if (model.adDetail.incentive.occur) {
                    context.startActivity(
                        VideoRewardAdActivity.newIntent(
                            context,
                            model.adDetail.clientId,
                            model.adDetail.landingPageUrl,
                            model
                        )
                    )
                    return
                }
                val intent = Intent(context, VideoRewardAdAlreadyActivity::class.java)
                intent.putExtra("messageIntentKey", "engagementsFinished")
                context.startActivity(intent)
                return
            }

            // Only types 1, 10, 11 and 12 fall through to tracking and opening. Every other type
            // is ignored silently.
            1, 10, 11, 12 -> Unit

            else -> return
        }

        Timber.g("a click has happened .... tracking")
        // Tracking uses one-based positions: list position 0 is reported as 1. The same value is
        // passed as a string to the web view intent.
        val clickPosition = position + 1
        val screenType = ScreenType.ALL
        mAdTrackingService.trackAdClick("NONE", clickPosition, model, screenType)
        Timber.g("a click has happened .... tracking Done")
        // Marks the model as clicked in the ad view model before the landing page opens.
        mAdViewModel.setLocalSlideAdModelClick(model, true)

        val bundle = Bundle()
        bundle.putString("item_id", model.adId.toString())
        // Both analytics events share this bundle. For a button type named X, the category is
        // SPS_AD_X and the second event is AD_CLICK_SPS_AD_X.
        bundle.putString("item_category", "SPS_AD_" + model.adDetail.buttonType.name)
        bundle.putString("item_name", model.adDetail.landingPageUrl)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("AD_CLICK", bundle)
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("AD_CLICK_SPS_AD_" + model.adDetail.buttonType.name, bundle)

        val landingPageUrl = model.adDetail.landingPageUrl
        // Landing pages that redirect to the Shorts deep link open ShortsActivity directly. Every
        // other URL, including a null one, goes through the web view intent.
        val intent =
            if (landingPageUrl != null &&
                landingPageUrl.contains("redirect.html?redirect=superpointscreen%3A%2F%2FShorts")
            ) {
                Intent(requireActivity(), ShortsActivity::class.java)
            } else {
                WebViewHelper.createIntent(
                    requireActivity(), model, "Home Fragment",
                    clickPosition.toString(), screenType, null
                )
            }
        requireActivity().startActivity(intent)
    }

    fun onAdFavoriteClick(model: SlideAdModel) {
        // Clears the content list cache before the favorite update.
        mContentListService.clearCache()
        val bundle = Bundle()
        bundle.putString("item_id", model.adId.toString())
        bundle.putString("item_category", "SPS_AD_" + model.adDetail.buttonType.name)
        bundle.putString("item_name", model.adDetail.landingPageUrl)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("AD_FAVORITE", bundle)
        // The update gets an empty callback, so nothing here waits on its result.
        // refreshFavoriteAds is called as soon as the call returns.
        mAdViewModel.updateFavorite(model.adId, AdFilterType.NONE, model.genericId) { }
        mAdViewModel.slideAdRepository.refreshFavoriteAds()
    }

    /**
     * Resolves the ad shown at a list position. Positions are mapped to ad list indexes
     * up to the requested one; -1 and -2 stand for placeholder items.
     */
    fun getAdForPosition(position: Int): SlideAdModel {
        // Set when non-strict mode reorders adList. In that case lastAdIndex is not advanced, so
        // the next call rescans from the same start against the new order.
        var adListChanged = false
        var index = lastAdIndex
        val map = adIndexMap
        // Scanning restarts at lastAdIndex, recomputing that entry, and runs up to position.
        // Requests for earlier positions only read the map.
        if (position >= index) {
            while (index <= position) {
                // The first two positions always map to the first two list entries.
                if (index < 2) {
                    map[index] = index
                } else {
                    // Each later position searches forward from the entry used by the previous
                    // position. If that position was a placeholder (negative), this one becomes -1
                    // as well.
                    val previousIndex = map[index - 1] ?: -1
                    if (previousIndex >= 0) {
                        val iterator = homeViewModel.adList
                            .subList(previousIndex + 1, homeViewModel.adList.size).iterator()
                        var offset = 0
                        // Walks the remaining ads and counts skipped entries in offset until one
                        // is accepted. Running out of ads sets offset to -1.
                        while (true) {
                            if (!iterator.hasNext()) {
                                offset = -1
                                break
                            }
                            val model = iterator.next()
                            val ordinal = model.localAdType.ordinal
                            // An ordinal 2 ad is accepted only at an even position. At an odd
                            // position it is skipped, and outside strict mode the list is also
                            // reordered so the ad after its pair moves ahead of it.
                            if (ordinal == 2) {
                                if (index % 2 == 0) {
                                    break
                                }
                                if (!runaAdConfig.strictMode) {
                                    // Move the following ad in front of this ad and its neighbour
                                    val adList = homeViewModel.adList
                                    val adIndex = adList.indexOf(model)
                                    val isLastPair = adList.size == adIndex + 2
                                    // Reorder example: [P, Q, R, S, T, U] with R at index 2
                                    // becomes [P, Q, T, R, S, U]. When R and S are the last two,
                                    // [P, Q, R, S] becomes [P, Q, EMPTY, R, S], where EMPTY is a
                                    // placeholder model.
                                    val before = adList.subList(0, adIndex)
                                    val moved = if (isLastPair) {
                                        listOf(
                                            SlideAdModel(
                                                adDetail = SlideAdDetailModel(title = "empty"),
                                                localAdType = LocalAdType.EMPTY
                                            )
                                        )
                                    } else {
                                        adList.subList(adIndex + 2, adIndex + 3)
                                    }
                                    val pair = adList.subList(adIndex, adIndex + 2)
                                    val after = if (isLastPair) {
                                        emptyList()
                                    } else {
                                        adList.subList(adIndex + 3, adList.size)
                                    }
                                    homeViewModel.adList = before + moved + pair + after
                                    adListChanged = true
                                }
                            } else {
                                // An ad whose ordinal is neither 2 nor 4 is accepted at once. An
                                // ordinal 4 ad is accepted only directly after a RUNA_WEB ad and
                                // is skipped otherwise.
                                if (ordinal != 4) {
                                    break
                                }
                                val previousAd = homeViewModel.adList.getOrNull(previousIndex)
                                if (previousAd != null && previousAd.localAdType == LocalAdType.RUNA_WEB) {
                                    break
                                }
                            }
                            offset++
                        }
                        // Example: with previousIndex 1, an ordinal 4 ad at index 2 following a
                        // non-RUNA_WEB ad, and an ordinary ad at 3, offset ends at 1, so the
                        // position maps to 1 + 1 + 1 = 3. Exhausting the list gives -1 at even
                        // positions and -2 at odd ones.
                        map[index] = if (offset == -1) {
                            if (index % 2 == 0) -1 else -2
                        } else {
                            offset + previousIndex + 1
                        }
                    } else {
                        map[index] = -1
                    }
                }
                index++
            }
            if (!adListChanged) {
                lastAdIndex = position
            }
        }

        // A missing map entry also resolves to -1. Both negative values become EXTEND models that
        // differ only in title; any other value indexes the current adList.
        return when (val adIndex = map[position] ?: -1) {
            -2 -> SlideAdModel(
                adDetail = SlideAdDetailModel(title = "empty"),
                localAdType = LocalAdType.EXTEND
            )

            -1 -> SlideAdModel(
                adDetail = SlideAdDetailModel(title = "ext"),
                localAdType = LocalAdType.EXTEND
            )

            else -> homeViewModel.adList[adIndex]
        }
    }

    fun handleBannerClick(index: Int, bannerLpUrl: String, isLoggedIn: Boolean) {
        // The caller's flag decides. When it is false, the popup appears only if the live monitor
        // also reports the user as logged out; otherwise nothing happens.
        if (isLoggedIn) {
            homeViewModel.onBannerClick(bannerLpUrl, index)
            // The click is reported to the view model before the browser opens, so a failed launch
            // is still counted. The failure itself is only logged.
            try {
                openInBrowser(requireActivity(), bannerLpUrl)
            } catch (e: Exception) {
                Timber.l(BannerHorizontalAdapter.TAG)
                Timber.f(e, "Failed to start browser intent from Banner Recycler View.")
            }
        } else if (!mUserLiveMonitor.isLoggedIn()) {
            HomePopUpsHelper.showLoginRequiredPopup(requireActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bindingInflate = FragmentHomeBinding.inflate(inflater, container, false)
        binding = bindingInflate

        // Both helpers are created here rather than injected, and onViewCreated, onStart and
        // onDestroy depend on them. The flag below is false when MainActivity reports a valid
        // cache. It is true when the host is not MainActivity or reports no value.
        mAppPref = AppPref(requireContext())
        mLockPrefs = LockScreenSettingsPref(requireContext())

        // Call the Daily Ads API without cache unless the activity reports a valid cache
        mAppPref.callDailyAdsApiNoCache =
            (requireActivity() as? MainActivity)?.isDailyAdsCacheValid?.not() ?: true

        return bindingInflate.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the local ads loaded in onStart and unregisters the listener registered in
        // onViewCreated.
        mLocalAdService.clear()
        if (::mLockPrefs.isInitialized) {
            mLockPrefs.sharedPreferences.unregisterOnSharedPreferenceChangeListener(prefsChangeListener)
        }
        job?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // When the user leaves the screen (or minimizes the app), stop the banner.
        stopBannerTimer()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setBottomNavigationVisible(true)
        // When the user returns to the screen, restart the banner timer.
        restartBannerTimer(true)

        // Only report the opening when the Home screen is not already the tracked screen
        // and the user is not coming back from a fragment embedded activity.
        val slideApp = homeViewModel.slideApp
        if (slideApp.trackingScreen != TrackingScreen.HomeScreen
            && !slideApp.fromFragmentEmbeddedActivity
        ) {
            homeViewModel.onHomeOpened()
        }
    }

    override fun onStart() {
        super.onStart()

        // Assumes an API call. The cache branch below resets this to false.
        dailyAdsCalled = true

        val forceDailyAds =
            appConfigHolder.remoteConfig.forceApiCallConfigs.dailyAds

        when {
            // The remote config setting takes priority over the stored flag and leaves it
            // unchanged, so a pending no-cache request still applies once forcing is off.
            forceDailyAds -> {
                Timber.g("Called Daily Ads API onStart()->loadContent() [FORCED NO CACHE] (Firebase setting).")
                mAdViewModel.loadContent(adFilterType)
            }

            mAppPref.callDailyAdsApiNoCache -> {
                Timber.g("Called Daily Ads API onStart()->loadContent() [NO CACHE].")
                mAdViewModel.loadContent(adFilterType)
                // The no-cache request is one-shot. It is cleared after use, so later starts read
                // from cache unless onCreateView sets it again.
                mAppPref.callDailyAdsApiNoCache = false
            }

            else -> {
                Timber.g("Called Daily Ads API onStart()->loadContent() [FROM CACHE].")
                mAdViewModel.loadContentFromCache(adFilterType)
                dailyAdsCalled = false
            }
        }

        // Local ads and today's local click query are set up on every start, whichever branch
        // loaded the daily ads.
        mLocalAdService.load()
        mAdViewModel.setToTodayLocalClickQuery()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Everything that needs the host activity is skipped when detached. The mock flags at the
        // end are still read.
        if (null != activity) {
            // mLockPrefs must already exist from onCreateView. The immediate update below sets the
            // state before any preference change arrives.
            mLockPrefs.sharedPreferences.registerOnSharedPreferenceChangeListener(prefsChangeListener)
            updateLockScreenState()

            setupComposeUI()

            wasLoggedIn = mUserLiveMonitor.isLoggedIn()
            // Snapshot taken at view creation. The loggedIn observer compares later emissions
            // against it.
            val isLoggedIn = checkLoginStatusUseCase.execute()

            // Observe login completion
            mUserViewModel.loginSuccess.observe(viewLifecycleOwner) { isLoginSuccess: Boolean ->
                if (wasLoggedIn == false && isLoginSuccess && !hasLoadedAds) {
                    // Refreshes every ad source only for a user who was logged out at view
                    // creation and has just logged in, and only once.
                    hasLoadedAds = true
                    mAdViewModel.slideAdRepository.apply {
                        refreshFavoriteAds()
                        refreshDailyAds()
                        refreshClickedAds()
                        refreshRewardAds()
                        refreshBanners()
                    }
                }
            }

            // Observe login status
            mUserViewModel.loggedIn.observe(viewLifecycleOwner) { loggedIn: Boolean ->
                if (isLoggedIn && !loggedIn) {
                    // A user who was logged in at view creation and then logs out gets daily ads
                    // reloaded and local ads cleared.
                    mAdViewModel.loadContent(adFilterType)
                    mLocalAdService.clear()
                }
            }

            // Observe ads
            mAdViewModel.dailyAdsWithOneDayLocalStatus.observe(viewLifecycleOwner) { ads: List<SlideAdModel>? ->
                val hasAds = (ads != null && !ads.isEmpty())
                // Null or empty emissions keep the previous list. A new list resets the position
                // cache so getAdForPosition starts again from position 0.
                if (hasAds) {
                    homeViewModel.adList = ads!!
                    adIndexMap.clear()
                    lastAdIndex = 0
                }
            }
        }
        // Both flags come from MockService under fixed keys and default to false.
        isDebugImpEnabled = mMockService.getBoolean("debugImpSetting", false)
        hasCouponPriceRange =
            mMockService.getBoolean("coupon_advance_has_price_range", false)
    }

    var hasCouponPriceRange: Boolean = false

    /**
     * Manages the horizontal banner timer. This function is called to either start or stop
     * the banner's auto-scroll. It's called from onResume so the timer is active while
     * the user is on the Home screen.
     */
    fun restartBannerTimer(bool: Boolean) {
        // true stops any running timer and starts a new one; false only stops.
        if (bool) {
            Timber.b("Horizontal Banner Animation restart action was called [Stop -> Start].")
            // STOP TIMER ==========================================================================
            // First, stop any existing timer to prevent multiple timers from running at once.
            stopBannerTimer()

            // START TIMER =========================================================================
            Timber.b("Horizontal Banner Animation is starting.")
            // Reset the trigger and create a new timer to start the auto-scrolling.
            bannerViewModel.timer.cancel()
            bannerViewModel.mutableBannerTimerTrigger.value = false

            // The task first runs after triggerDelayMillis and then repeats at that same interval.
            bannerViewModel.timer = Timer()
            bannerViewModel.timer.scheduleAtFixedRate(
                BannerTimerTask(bannerViewModel),
                BannerViewModel.triggerDelayMillis, BannerViewModel.triggerDelayMillis
            )

            // An empty observer keeps the trigger LiveData active while the view lifecycle is
            // active.
            bannerViewModel.bannerTimerTrigger.observe(viewLifecycleOwner) { }
        } else {
            stopBannerTimer()
        }
    }

    /**
     * Stops the banner's auto-scroll timer and cleans up associated resources.
     * This is called when the user leaves the Home screen and before the timer is restarted.
     */
    fun stopBannerTimer() {
        Timber.b("Horizontal Banner Animation is stopping.")
        // Clean up any existing observers to prevent memory leaks.
        bannerViewModel.bannerTimerTrigger.removeObservers(this)
        // Cancel the timer.
        bannerViewModel.timer.cancel()

        // Reset the trigger and create a new timer object for the next restart.
        bannerViewModel.mutableBannerTimerTrigger.value = false
        bannerViewModel.timer = Timer()
    }

    companion object {
        val TAG: String = HomeFragment::class.java.simpleName
    }
}
