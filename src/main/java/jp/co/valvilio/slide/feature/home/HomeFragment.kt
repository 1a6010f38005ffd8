/*
 * Hosts the home feed, which is a Compose screen inside a view-binding layout, and routes its user
 * actions. The day's ads arrive through an observer on AdViewModel. HomeAdListBuilder puts the
 * step cards in front of them and filters them. onViewCreatedUpdate then stores the list in
 * HomeViewModel and resets the position cache. getAdModel resolves each feed position to a list
 * entry lazily, and it can reorder the list as it goes. Clicks pass through login and lock-screen
 * checks before tracking and navigation. Interstitial loading state and the banner animation timer
 * follow the fragment lifecycle.
 */
package jp.co.valvilio.slide.feature.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdImageSetModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseRunaAdConfig
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.common.util.LoadingOverlay
import jp.co.valvilio.slide.databinding.FragmentHomeBinding
import jp.co.valvilio.slide.domain.CheckLoginStatusUseCase
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.domain.TutorialHelper
import jp.co.valvilio.slide.domain.openBrowser
import jp.co.valvilio.slide.feature.appdriver.AppDriverActivity
import jp.co.valvilio.slide.feature.home.banner.BannerHorizontalAdapter
import jp.co.valvilio.slide.feature.home.banner.BannerViewModel
import jp.co.valvilio.slide.feature.home.presentation.HomeViewModel
import jp.co.valvilio.slide.feature.home.splash.SplashActivity
import jp.co.valvilio.slide.feature.home.ui.BannerAdView
import jp.co.valvilio.slide.feature.home.ui.HomeAdScreen
import jp.co.valvilio.slide.feature.home.ui.HomeScreen
import jp.co.valvilio.slide.feature.home.videoreward.VideoRewardAdActivity
import jp.co.valvilio.slide.feature.home.videoreward.VideoRewardAdAlreadyActivity
import jp.co.valvilio.slide.feature.linkshare.LinkShareActivity
import jp.co.valvilio.slide.feature.lockscreen.LockScreenPopupsHelper
import jp.co.valvilio.slide.feature.mission.RewardViewModel
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.onboarding.login.LoginFlowHelper
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3
import jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingTutorialWebviewActivity
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.feature.shorts.ShortsActivity
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdLoader
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import jp.co.valvilio.slide.service.content.ContentListService
import jp.co.valvilio.slide.service.content.LocalAdService
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.slide.webview.WebViewHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Timer
import kotlin.jvm.internal.Ref
import javax.inject.Inject
import javax.inject.Named

/**
 * Lifecycle order matters here: onCreateView creates the preference helpers, onViewCreated
 * registers the observers and the Compose content, and onStart picks cached or network loading of
 * the daily ads.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    /**
     * Point-user state sampled in onViewCreated; it stays null before that, so onLoginChanged
     * cannot fire until the view exists.
     */
    private var wasLoggedIn: Boolean? = null
    /**
     * Set once the post-login refresh has run, so that it runs at most once per fragment instance.
     */
    private var adsRefreshed = false

    /**
     * View type codes that adClicked compares its position argument against; the values are
     * distinct but not contiguous.
     */
    companion object {
        const val VIEWTYPE_HEADER_BANNER = 0
        const val VIEWTYPE_SLIDE_AD = 1
        const val VIEWTYPE_ADFURI_VIDEO_AD = 2
        const val VIEWTYPE_TUTORIAL_CARD = 4
        const val VIEWTYPE_EXPLAIN_CARD = 5
        const val VIEWTYPE_SLIDE_COUPON_AD = 10
        const val VIEWTYPE_SLIDE_COUPON_AD_WITH_TITLE = 11
        const val VIEWTYPE_FLYER = 12
        const val VIEWTYPE_LINKSHARE_ITEM = 13
        const val VIEWTYPE_AFFILIATE_TRAVEL = 16

        const val VIEWTYPE_RUNA_WEB = 8
        const val VIEWTYPE_RUNA_WEB_CARD = 9
        const val VIEWTYPE_EXTEND = 1000
        const val VIEWTYPE_EMPTY = 1001

        val TAG: String = HomeFragment::class.java.simpleName
    }

    @Inject
    lateinit var firebaseCrashlytics: FirebaseCrashlytics

    @Inject
    lateinit var mUserLiveMonitor: UserLiveMonitor

    @Inject
    lateinit var checkLoginStatusUseCase: CheckLoginStatusUseCase

    @Inject
    lateinit var mAdTrackingService: AdTrackingService

    @Inject
    lateinit var mLocalAdService: LocalAdService

    @Inject
    lateinit var mContentListService: ContentListService

    @Inject
    lateinit var mMockService: MockService

    @Inject
    lateinit var lockScreenPopupsHelper: LockScreenPopupsHelper

    @Inject
    lateinit var themeRepository: ThemeRepository

    @Inject
    @Named("CpeInterstitialAdLoader")
    lateinit var interstitialAdLoader: SpsInterstitialAdLoader

    @Inject
    lateinit var networkConnectivityChecker: NetworkConnectivityChecker

    @Inject
    lateinit var loginFlowHelper: LoginFlowHelper

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var tutorialHelper: TutorialHelper

    /**
     * Created in onCreateView and read by HomeAdListBuilder, so the builder must not run before
     * the view is created.
     */
    internal lateinit var mAppPref: AppPref
    private lateinit var mUserPref: UserPref
    internal lateinit var mLockPrefs: LockScreenSettingsPref

    /**
     * True when the latest daily-ads request bypassed the cache; onViewCreatedUpdate consumes it
     * to clear the impression set once.
     */
    internal var loadedFromNetwork = false
    /**
     * Read in onViewCreated; when false, the Compose feed receives empty impression sets instead
     * of the view model's debug sets.
     */
    private var impressionDebugEnabled = false
    private var couponPriceRangeEnabled = false
    /**
     * Only one impression job runs at a time: both the list builder and the feed's LaunchedEffect
     * cancel the previous one before starting another.
     */
    internal var logImpressionJob: Job? = null
    /**
     * Highest feed position already resolved into adPositionMap; it is reset to 0 whenever a new
     * list is installed.
     */
    internal var lastAdPosition = 0

    // Create a View binding instance
    private lateinit var binding: FragmentHomeBinding
    /**
     * Filled by the feed callback when the banner view is created.
     */
    private var bannerAdView: BannerAdView? = null

    // Create references to ViewModels
    val homeViewModel: HomeViewModel by viewModels()
    val mAdViewModel: AdViewModel by viewModels()
    val mUserViewModel: UserViewModel by viewModels()
    /**
     * Scoped to the activity, so its reward state is shared with other screens of the same
     * activity.
     */
    private val rewardViewModel: RewardViewModel by activityViewModels()
    val bannerViewModel: BannerViewModel by viewModels()

    // Create an ad filter;
    private val defaultAdFilter = AdFilterType.NONE

    // Map key: position for create adList; value: -1: extend view type; -2: don't want to show any ad.
    internal val adPositionMap: MutableMap<Int, Int> = mutableMapOf()

    // Keeps the home view model's lock screen flag in sync with the lock screen settings
    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> updateLockScreenOn() }

    private val runaPositionMap: MutableMap<Int, Int> = mutableMapOf()

    /**
     * Lazy, so the remote config is read on first use in getAdModel and not at construction.
     */
    private val runaAdConfig: FirebaseRunaAdConfig by lazy { appConfigHolder.remoteConfig.runaAdConfig }

    /**
     * Compose state, so writes to isInterstitialAdLoading recompose LoadingOverlay.
     */
    private val interstitialAdLoadingState: MutableState<Boolean> = mutableStateOf(false)

    private var isInterstitialAdLoading: Boolean
        get() = interstitialAdLoadingState.value
        set(value) {
            interstitialAdLoadingState.value = value
        }

    /**
     * Registered in a property initializer, because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), InterstitialResultCallback(this))

    /**
     * Runs before onStart, so the no-cache flag set here decides the first daily-ads load after
     * each view creation.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // Create an AppPref instance
        mAppPref = AppPref(requireContext())
        mUserPref = UserPref(requireContext())
        mLockPrefs = LockScreenSettingsPref(requireContext())

        val activity = requireActivity()
        // A host other than MainActivity counts as having a PIN, so the next onStart fetches
        // without cache.
        val isPinCodeSet = if (activity is MainActivity) {
            !activity.isNoPinCode
        } else {
            true
        }
        mAppPref.callDailyAdsApiNoCache = isPinCodeSet

        // Preloads the interstitial so it is ready when onResume finds a pending one.
        interstitialAdLoader.preLoadInterstitialAd(requireContext())

        return binding.root
    }

    /**
     * Clears the local ad service and cancels any impression job still running on its own IO
     * scope.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLocalAdService.clear()
        // onCreateView may not have run, for example if the fragment was destroyed before its view
        // was created, so the check avoids an uninitialized lateinit access.
        if (::mLockPrefs.isInitialized) {
            mLockPrefs.prefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        }
        logImpressionJob?.cancel()
    }

    /**
     * Stops the banner timer while the screen is not visible; onResume restarts it.
     */
    override fun onPause() {
        super.onPause()
        stopHorizontalBannerAnimationTimer()
    }

    /**
     * Restarts the banner animation, then shows an interstitial if the preference flag was left
     * pending.
     */
    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.let {
            it.setNavigationBarColor(true)
            it.checkStatusWidgetUpdate()
        }
        restartHorizontalBannerAnimationTimer()
        if (mAppPref.pendingInterstitial) {
            // The flag is cleared before showing, so a failed display is not retried on the next
            // resume.
            mAppPref.pendingInterstitial = false
            showInterstitialAd()
        }
    }

    /**
     * Chooses how the daily ads load. A remote-config force always fetches from the network.
     * Otherwise the one-shot preference flag fetches once and resets. In every other case cached
     * content is loaded.
     */
    override fun onStart() {
        super.onStart()

        val filterType: AdFilterType = defaultAdFilter
        val forceApiCall = appConfigHolder.remoteConfig.forceApiCallConfigs.dailyAds

        when {
            forceApiCall -> {
                Timber.i("Called Daily Ads API onStart()->loadContent() [FORCED NO CACHE] (Firebase setting).")
                mAdViewModel.applyAdFilter(filterType)
                loadedFromNetwork = true
            }

            // Example: with the PIN set, onCreateView sets this flag to true; the first onStart
            // fetches fresh data and clears it; a later onStart without a new view goes to the
            // cache branch.
            mAppPref.callDailyAdsApiNoCache -> {
                Timber.i("Called Daily Ads API onStart()->loadContent() [NO CACHE].")
                mAdViewModel.applyAdFilter(filterType)
                loadedFromNetwork = true
                mAppPref.callDailyAdsApiNoCache = false
            }

            else -> {
                Timber.i("Called Daily Ads API onStart()->loadContent() [FROM CACHE].")
                mAdViewModel.loadOneDayContent(filterType)
                loadedFromNetwork = false
            }
        }

        // Refreshes the local ad service and resets the local click query to today on every start,
        // whatever branch ran above.
        mLocalAdService.refresh()
        mAdViewModel.setToTodayLocalClickQuery()
    }

    /**
     * Everything wired here depends on an attached activity; the debug flags are read afterwards
     * either way.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity != null) {
            // listen lock screen changes
            mLockPrefs.prefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
            // Called once directly because the listener only fires on later changes.
            updateLockScreenOn()
            setupComposeUI()

            // Baseline for onLoginChanged; an observed change from false to true triggers the
            // one-time ad refresh.
            wasLoggedIn = mUserLiveMonitor.isPointUserActive()
            // Captured once, so reloadAdsIfNeeded always compares against the login state at view
            // creation.
            val isLoggedIn = checkLoginStatusUseCase.isLoggedIn()
            mUserViewModel.fullLoginStatus.observe(viewLifecycleOwner) {
                onLoginChanged(this, it)
            }

            mUserViewModel.rakutenLoginStatus.observe(viewLifecycleOwner) {
                reloadAdsIfNeeded(isLoggedIn, this, it)
            }

            // Each new list of daily ads with local status is handed to HomeAdListBuilder through
            // HomeFragmentCallback.
            mAdViewModel.dailyAdsWithOneDayLocalStatus.observe(
                viewLifecycleOwner,
                HomeFragmentCallback(this)
            )
        }

        impressionDebugEnabled = mMockService.getBoolean("debugImpSetting", false)
        couponPriceRangeEnabled = mMockService.getBoolean("coupon_advance_has_price_range", false)
    }

    /**
     * Marks the ad clicked locally and reports the view with dataType shifted by one, as adClicked
     * does.
     */
    fun trackAdClick(adModel: SlideAdModel, dataType: Int) {
        mAdViewModel.setLocalSlideAdModelClick(adModel, true)
        mAdTrackingService.trackAdView("NONE", dataType + 1, adModel, ScreenType.ALL)
    }

    /**
     * The step cards are handled first with no login check. Every other click must pass the
     * point-user check and the lock-screen check. Mission ads go to the reward manager. Only the
     * view types listed in the second when go on to tracking, analytics and navigation.
     */
    internal fun adClicked(
        position: Int,
        model: SlideAdModel,
        dataType: Int,
    ) {
        // position is matched against VIEWTYPE constants, not against an index in the list.
        when (position) {
            VIEWTYPE_TUTORIAL_CARD -> {
                if (mUserLiveMonitor.isPointUserActive()) {
                    mAdTrackingService.trackOnboardCardClick("step_2")
                    lockScreenPopupsHelper.handleLockScreenState(true)
                } else {
                    // not logged in: open the login screen
                    mAdTrackingService.trackOnboardCardClick("login")
                    val intent = Intent(requireActivity(), LoginActivityV3::class.java)
                    LoginActivityV3.addLoginSourceTag(intent, "home")
                    startActivity(intent)
                }
                return
            }

            // The ids match the step cards built in HomeAdListBuilder. Any other id, such as that
            // of the third step card, does nothing and still returns.
            VIEWTYPE_EXPLAIN_CARD -> {
                when (model.adId) {
                    4300000000L -> {
                        mAdTrackingService.trackOnboardCardClick("step_1")
                        val intent =
                            Intent(requireActivity(), OnboardingTutorialWebviewActivity::class.java)
                        startActivity(intent)
                    }

                    4300000002L -> {
                        mAdTrackingService.trackOnboardCardClick("step_3")
                        val intent =
                            Intent(requireActivity(), SplashActivity::class.java)
                        startActivity(intent)
                    }
                }
                return
            }
        }

        // Ads other than step cards require an active point user; otherwise a login prompt is
        // shown.
        if (!mUserLiveMonitor.isPointUserActive()) {
            HomePopUpsHelper.showLoginPromptPopup(requireActivity())
            return
        }

        // check the lock screen
        if (lockScreenPopupsHelper.handleLockScreenState(false)) {
            // A true result means the lock-screen helper has taken over the click.
            return
        }

        // For mission ads, tracking runs only through the reward manager callback. Outside
        // MainActivity the click is dropped.
        if (model.adDetail.adType == AdType.MISSION) {
            val activity = requireActivity()
            val mainActivity = activity as? MainActivity ?: return
            mainActivity.rewardManager.onContentClicked {
                trackAdClick(model, dataType)
            }
            return
        }
        val context: Context = requireContext()
        // The listed types fall through to tracking and navigation below. The video type launches
        // its own screen and returns. Any other type returns without tracking.
        when (position) {
            VIEWTYPE_SLIDE_AD,
            VIEWTYPE_SLIDE_COUPON_AD,
            VIEWTYPE_SLIDE_COUPON_AD_WITH_TITLE,
            VIEWTYPE_FLYER,
            VIEWTYPE_LINKSHARE_ITEM,
            VIEWTYPE_AFFILIATE_TRAVEL,
            -> {
            }

            VIEWTYPE_ADFURI_VIDEO_AD -> {
                // When incentive.occur is set, the reward video screen opens; otherwise a screen
                // for finished engagements opens.
                if (model.adDetail.incentive.occur) {
                    context.startActivity(
                        VideoRewardAdActivity.getAdfuriPointIntent(
                            context,
                            model.adDetail.clientId,
                            model.adDetail.landingPageUrl,
                            model,
                        ),
                    )
                } else {
                    context.startActivity(VideoRewardAdAlreadyActivity.engagementsFinishedToday(context))
                }
                return
            }

            else -> {
                return
            }
        }

        Timber.i("a click has happened .... tracking")
        // The tracking index is one-based: dataType 0 is reported as 1.
        mAdTrackingService.trackAdView("NONE", dataType + 1, model, ScreenType.ALL)
        Timber.i("a click has happened .... tracking Done")
        mAdViewModel.setLocalSlideAdModelClick(model, true)

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, model.adId.toString())
        // Example: a button type named X gives the category SPS_AD_X, so the events logged are
        // AD_CLICK and AD_CLICK_SPS_AD_X.
        val adCategory = "SPS_AD_${model.adDetail.buttonType.name}"
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, adCategory)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, model.adDetail.landingPageUrl)

        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "AD_CLICK",
            bundle,
        )
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "AD_CLICK_$adCategory",
            bundle,
        )

        // A landing URL with this redirect marker opens the shorts screen whatever the ad type.
        // The app-driver and affiliate-item types have their own screens. All other ads open the
        // web view helper.
        val landingPageUrl = model.adDetail.landingPageUrl
        val intent = if (landingPageUrl != null &&
            landingPageUrl.contains("redirect.html?redirect=superpointscreen%3A%2F%2FShorts")
        ) {
            Intent(requireActivity(), ShortsActivity::class.java)
        } else when (model.adDetail.adType) {
            AdType.APP_DRIVER -> {
                Intent(requireActivity(), AppDriverActivity::class.java)
            }

            AdType.AFFILIATE_ITEM -> {
                // A null landing URL is passed on as an empty string.
                LinkShareActivity.createIntent(requireContext(), model.adDetail.landingPageUrl.orEmpty())
            }

            else -> {
                WebViewHelper.newIntent(
                    requireActivity(),
                    model,
                    "Home Fragment",
                    (dataType + 1).toString(),
                    ScreenType.ALL,
                )
            }
        }

        // Launched through launcher so the result reaches InterstitialResultCallback.
        launcher.launch(intent)
    }

    /**
     * When offline, shows a non-cancelable error popup, unless the activity is finishing.
     * Otherwise it logs the favorite and toggles it. The callback reapplies the default filter.
     */
    internal fun favoriteAd(adModel: SlideAdModel) {
        if (!networkConnectivityChecker.isConnected()) {
            val activity: Activity = requireActivity()
            if (activity.isFinishing) {
                return
            }
            val builder = PopupDialog.Builder(activity)
            builder.bannerId = R.drawable.error_popup_network
            builder.setPositiveButton(R.string.ok) { popup, _ ->
                popup.dismiss()
            }
            builder.setMessage(R.string.offline)
            builder.cancelable = false
            builder.title = ""
            builder.templateType = TemplateType.ERROR
            builder.build().show()
            return
        }
        // The content list service is refreshed before the toggle, so favorite-related lists are
        // fetched again.
        mContentListService.refresh()

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, adModel.adId.toString())
        val adCategory = "SPS_AD_${adModel.adDetail.buttonType.name}"
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, adCategory)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, adModel.adDetail.landingPageUrl)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("AD_FAVORITE", bundle)
        mAdViewModel.toggleFavorite(
            adModel.adId,
            AdFilterType.NONE,
            adModel.genericId,
        ) { _ ->
            mAdViewModel.applyAdFilter(defaultAdFilter)
        }

        // Dispatched right after the toggle is requested, separately from the reapply in its
        // callback.
        mAdViewModel.dispatchAdFilter(AdFilterType.NONE)
    }

    /**
     * The flag is on only when the lock screen is active and its channel is not disabled.
     */
    private fun updateLockScreenOn() {
        homeViewModel.setLockScreenOn(
            mLockPrefs.isLockscreenActive() && !mLockPrefs.isLockScreenOnChannelDisable,
        )
    }

    /**
     * Builds the whole feed in one Compose tree. It holds the ad list with pull-to-refresh, a
     * refresh indicator below the header, and the top HomeScreen bar. Effects collect the header
     * ad data, restart impression logging and watch scrolling.
     */
    @OptIn(ExperimentalMaterialApi::class)
    private fun setupComposeUI() {
        // Outside MainActivity no content is set, because the top bar needs the MainActivity click
        // listeners.
        val mainActivity: MainActivity = requireActivity() as? MainActivity ?: return
        binding.composeView.setContent {
            val density = LocalDensity.current
            // Example: at density 2.0 the 108dp header converts to 216px and the 56dp toolbar to
            // 112px. ScrollStateWatcher receives these pixel values.
            val headerTop = 108.dp
            val headerTopPx = with(density) { headerTop.roundToPx() }
            val toolbarHeightPx = with(density) { 56.dp.roundToPx() }

            // Local state fed by the LaunchedEffect below, so the feed recomposes on each new
            // header ad value.
            val headerAdViewData = remember { mutableStateOf(AdViewModel.HeaderAdViewData()) }
            // Pulling calls onRefreshRequested. The spinner follows homeViewModel.isRefreshing,
            // which onViewCreatedUpdate sets to false.
            val pullRefreshState = rememberPullRefreshState(
                homeViewModel.isRefreshing.value,
                { onRefreshRequested() },
            )

            Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
                val horizontalBannerList = bannerViewModel.getBannerListLiveData().observeAsState(emptyList())
                val isLoggedInState = mUserViewModel.fullLoginStatus.observeAsState(
                    mUserLiveMonitor.isPointUserActive(),
                )
                val theme = themeRepository.userSelectedThemeFlow.collectAsStateWithLifecycle()

                // The mission icon shows only when remote config both enables missions and asks
                // for the icon.
                val isMissionActive = appConfigHolder.remoteConfig.missionConfig.isEnabled &&
                    appConfigHolder.remoteConfig.missionConfig.shouldShowIcon

                // Arguments are positional. The login state doubles as the needsToAuthenticate
                // flag of onBannerClick. Runa web views come from the local ad service, with a new
                // RunaWebView when none is returned.
                HomeAdScreen(
                    Modifier.onSizeChanged { homeViewModel.containerHeight = it.height },
                    headerTop,
                    homeViewModel.scrollState,
                    theme.value,
                    horizontalBannerList.value,
                    homeViewModel.adList,
                    if (impressionDebugEnabled) homeViewModel.impressionSet else emptySet(),
                    if (impressionDebugEnabled) homeViewModel.impressionCache else emptySet(),
                    if (impressionDebugEnabled) homeViewModel.partialImpression else emptySet(),
                    couponPriceRangeEnabled,
                    isLoggedInState.value,
                    mAppPref,
                    false,
                    { view: BannerAdView -> bannerAdView = view },
                    { bannerId: Int, url: String -> onBannerClick(bannerId, url, isLoggedInState.value) },
                    this@HomeFragment::adClicked,
                    this@HomeFragment::favoriteAd,
                    { index: Int, adModel: SlideAdModel ->
                        mLocalAdService.getOrCreateWebView(requireContext(), index, adModel) ?: RunaWebView(requireContext())
                    },
                    this@HomeFragment::getAdModel,
                    headerAdViewData.value,
                    homeViewModel::useFailOverAd,
                    appConfigHolder.remoteConfig,
                )

                PullRefreshIndicator(
                    homeViewModel.isRefreshing.value,
                    pullRefreshState,
                    Modifier.padding(top = headerTop).align(Alignment.TopCenter),
                    contentColor = colorResource(R.color.rakuten_red),
                )

                HomeScreen(
                    Modifier.fillMaxWidth(),
                    themeRepository.userSelectedThemeFlow.collectAsStateWithLifecycle().value,
                    mUserPref,
                    mUserViewModel,
                    isMissionActive,
                    rewardViewModel,
                    HomeClickListeners(mainActivity, this@HomeFragment),
                    homeViewModel.scrollState,
                )
            }

            // Keyed on a constant, so it collects for as long as the composition lives.
            LaunchedEffect(true) {
                mAdViewModel.headerAdViewData.collect { headerAdViewData.value = it }
            }

            // Restarts whenever the adList reference changes, replacing any running impression job
            // with one in the composition's scope.
            LaunchedEffect(homeViewModel.adList) {
                logImpressionJob?.cancel()
                logImpressionJob = launch { logImpression() }
            }

            // Restarts only if the scrollState instance changes.
            LaunchedEffect(homeViewModel.scrollState) {
                ScrollStateWatcher(this@HomeFragment, headerTopPx, toolbarHeightPx).watch()
            }

            // Drawn last so it covers the feed while an interstitial is loading.
            LoadingOverlay(isInterstitialAdLoading)
        }
    }

    /**
     * A pull re-runs the daily-ads load with the default filter.
     */
    private fun onRefreshRequested() {
        mAdViewModel.applyAdFilter(defaultAdFilter)
    }

    /**
     * The handler resets the loading flag, because an exception thrown inside
     * displayInterstitialAd skips its own reset.
     */
    private fun showInterstitialAd() {
        lifecycleScope.launch(
            CoroutineExceptionHandler { _, throwable -> onInterstitialAdError(throwable) },
        ) {
            displayInterstitialAd()
        }
    }

    /**
     * Records the failure and hides the loading overlay.
     */
    internal fun onInterstitialAdError(throwable: Throwable) {
        firebaseCrashlytics.recordException(throwable)
        isInterstitialAdLoading = false
    }

    /**
     * The overlay stays visible for as long as showInterstitialAd suspends.
     */
    internal suspend fun displayInterstitialAd() {
        isInterstitialAdLoading = true
        interstitialAdLoader.showInterstitialAd(requireActivity())
        isInterstitialAdLoading = false
    }

    /**
     * Shows the built list in the feed (on the main thread) and then reports the impressions of
     * what is visible.
     */
    internal suspend fun logImpressions(ads: List<SlideAdModel>) {
        // Main.immediate runs at once when the caller is already on the main thread; otherwise it
        // switches there before the view model is updated.
        withContext(Dispatchers.Main.immediate) {
            onViewCreatedUpdate(this@HomeFragment, Ref.ObjectRef<List<SlideAdModel>>().apply { element = ads })
        }
        logImpression()
    }

    /**
     * Sending impression tracking runs on the Default dispatcher, off the main thread.
     */
    internal suspend fun logImpression() {
        withContext(Dispatchers.Default) {
            mAdTrackingService.sendAdTracking()
        }
    }

    /**
     * Stopping first replaces the timer, so start never runs on a cancelled Timer. The empty
     * observer is tied to the view lifecycle and removed again by stop.
     */
    fun restartHorizontalBannerAnimationTimer() {
        // Restart Horizontal Banners Animation
        Timber.d("Horizontal Banner Animation restart action was called [Stop -> Start].")
        stopHorizontalBannerAnimationTimer()
        // Start Horizontal Banners Animation
        Timber.d("Horizontal Banner Animation is starting.")
        bannerViewModel.startTimer()
        bannerViewModel.getBannerTimerTrigger().observe(viewLifecycleOwner) { }
    }

    /**
     * Must run while the view lifecycle owner exists, because removeObservers uses
     * viewLifecycleOwner.
     */
    fun stopHorizontalBannerAnimationTimer() {
        Timber.d("Horizontal Banner Animation is stopping.")
        bannerViewModel.getBannerTimerTrigger().removeObservers(viewLifecycleOwner)
        bannerViewModel.timer.cancel()
        bannerViewModel.timerTrigger.value = false
        // A cancelled java.util.Timer cannot schedule tasks again, so a new instance is stored for
        // the next start.
        bannerViewModel.timer = Timer()
    }

    /**
     * The banner animation runs only when the carousel is at its last position.
     */
    internal fun checkHorizontalBannerPositionForAnimation(isLastPosition: Boolean) {
        if (isLastPosition) {
            restartHorizontalBannerAnimationTimer()
        } else {
            stopHorizontalBannerAnimationTimer()
        }
    }

    /**
     * When the flag is true, the click is reported and the URL opens in the browser; a failure to
     * start the browser is logged, not thrown. When it is false, only a user who is not an active
     * point user gets the login prompt.
     */
    private fun onBannerClick(bannerId: Int, url: String, needsToAuthenticate: Boolean) {
        if (needsToAuthenticate) {
            homeViewModel.onBannerClick(bannerId, url)
            try {
                openBrowser(requireActivity(), url)
            } catch (e: Exception) {
                Timber.tag(BannerHorizontalAdapter.TAG)
                Timber.e(e, "Failed to start browser intent from Banner Recycler View.")
            }
            return
        }
        if (!mUserLiveMonitor.isPointUserActive()) {
            HomePopUpsHelper.showLoginPromptPopup(requireActivity())
        }
    }

    private fun onLoginChanged(fragment: HomeFragment, nowLoggedIn: Boolean) {
        // The check needs wasLoggedIn to be exactly false, so a null baseline never triggers it;
        // adsRefreshed limits the refresh to one per fragment.
        if (fragment.wasLoggedIn == false && nowLoggedIn && !fragment.adsRefreshed) {
            fragment.adsRefreshed = true
            // Every list the repository holds is fetched again: daily, favorite, engaged
            // (history) and lock screen ads.
            fragment.mAdViewModel.adRepository.apply {
                cancelAdUpdate()
                stopAdSync()
                refreshAds()
                clearAds()
            }
        }
    }

    /**
     * Fires on each emission of false when the user was logged in at view creation. It reloads the
     * ads with the default filter and clears the local ads.
     */
    private fun reloadAdsIfNeeded(
        isLoggedIn: Boolean,
        fragment: HomeFragment,
        nowLoggedIn: Boolean,
    ) {
        if (isLoggedIn && !nowLoggedIn) {
            fragment.mAdViewModel.applyAdFilter(fragment.defaultAdFilter)
            fragment.mLocalAdService.clear()
        }
    }

    /**
     * Lazily maps feed position to an adList index, from lastAdPosition up to positionIndex.
     * Positions 0 and 1 map to themselves. Each later position takes the first suitable entry
     * after the previous position's entry. Example: with four plain entries, positions 0 to 3 map
     * to 0 to 3. Position 4 finds nothing and, being even, gets -1. Every position after a
     * negative entry gets -1 too.
     */
    internal fun getAdModel(positionIndex: Int): SlideAdModel {
        val lastAdPos = lastAdPosition
        var adListChanged = false
        // Positions below lastAdPosition are served from the map without recomputing. The loop
        // also recomputes lastAdPosition itself.
        if (positionIndex >= lastAdPos) {
            for (index in lastAdPos..positionIndex) {
                if (index < 2) {
                    adPositionMap[index] = index
                } else {
                    // A missing previous entry counts as -1, so the chain stops there.
                    val preAdIndex = adPositionMap[index - 1] ?: -1
                    if (preAdIndex < 0) {
                        adPositionMap[index] = -1 // -1: no ad, ExtendAdapter
                    } else {
                        var nextAdIndex = -1

                        // The search starts just after the previous position's entry, and i is
                        // counted from that start.
                        for ((i, nextItem) in homeViewModel.adList.subList(
                            preAdIndex + 1,
                            homeViewModel.adList.size,
                        ).withIndex()) {
                            // The choice depends on the ordinal of localAdType. Ordinal 2 fits
                            // only at even positions. Ordinal 4 fits only right after a RUNA_WEB
                            // entry. Every other ordinal fits anywhere.
                            val isNotExtendedAdView = when (nextItem.localAdType.ordinal) {
                                2 -> {
                                    if (index % 2 == 0) {
                                        true
                                    } else {
                                        // Odd position: move the item after this pair in front of it
                                        if (!runaAdConfig.strictMode) {
                                            // Example: in a list of 10 with the pair at index 5,
                                            // the new order is 0 to 4, then 7, 5, 6, 8, 9. If the
                                            // pair is the last two entries, an EMPTY placeholder
                                            // takes the place of the moved item.
                                            val adList = homeViewModel.adList
                                            // indexOf returns the first entry equal to this item.
                                            val itemIndex = adList.indexOf(nextItem)
                                            val isLastPair = adList.size == itemIndex + 2
                                            val before = adList.subList(0, itemIndex)
                                            val moved = if (isLastPair) {
                                                listOf(
                                                    SlideAdModel(
                                                        adDetail = SlideAdDetailModel(
                                                            label = "empty",
                                                        ),
                                                        localAdType = LocalAdType.EMPTY,
                                                    ),
                                                )
                                            } else {
                                                adList.subList(itemIndex + 2, itemIndex + 3)
                                            }
                                            val pair = adList.subList(itemIndex, itemIndex + 2)
                                            val after = if (isLastPair) {
                                                emptyList()
                                            } else {
                                                adList.subList(itemIndex + 3, adList.size)
                                            }
                                            // A new list is assigned, so the LaunchedEffect keyed
                                            // on adList restarts impression logging.
                                            homeViewModel.adList = before + moved + pair + after
                                            adListChanged = true
                                        }
                                        // The item is skipped at this odd position, whether or not
                                        // the list was reordered.
                                        false
                                    }
                                }

                                4 -> {
                                    homeViewModel.adList.getOrNull(preAdIndex)?.localAdType ==
                                        LocalAdType.RUNA_WEB
                                }

                                else -> true
                            }

                            // Skipped entries are passed over and the search goes on with the next
                            // one.
                            if (!isNotExtendedAdView) {
                                continue
                            }
                            nextAdIndex = i
                            break
                        }
                        // Example: nothing fits at position 5, so it gets -2; position 6 then sees
                        // a negative previous entry and gets -1.
                        if (nextAdIndex == -1) {
                            adPositionMap[index] =
                                if (index % 2 == 0) -1 else -2
                        } else {
                            // Adding one because [adIndex] was referenced from a subList
                            val adIndex = preAdIndex + nextAdIndex + 1
                            adPositionMap[index] = adIndex
                        }
                    }
                }
            }
            // After a reorder lastAdPosition is kept, so the next call walks again from the same
            // start over the changed list.
            if (!adListChanged) {
                lastAdPosition = positionIndex
            }
        }

        // -2 yields an EXTEND model labelled empty, and -1 or a missing entry yields an EXTEND
        // model labelled ext. Any other value indexes the current adList.
        val entry = adPositionMap[positionIndex] ?: -1
        return when (entry) {
            -2 -> SlideAdModel(
                adDetail = SlideAdDetailModel(
                    label = "empty",
                ),
                localAdType = LocalAdType.EXTEND,
            )
            -1 -> SlideAdModel(
                adDetail = SlideAdDetailModel(
                    label = "ext",
                ),
                localAdType = LocalAdType.EXTEND,
            )

            else -> {
                homeViewModel.adList[entry]
            }
        }
    }
}

/**
 * Observes the day's ads with their local status: the list is built with the step cards in front
 * (HomeAdListBuilder) and handed to the feed.
 */
internal class HomeFragmentCallback(private val fragment: HomeFragment) : Observer<List<SlideAdModel>> {
    /**
     * A new builder is created for each emission, so no list state is carried between calls.
     */
    override fun onChanged(value: List<SlideAdModel>) = HomeAdListBuilder(fragment).invoke(value)
}

// Builds the home ad list, putting the step ads in front of the received ads.
class HomeAdListBuilder(
    val value: HomeFragment
) : (List<SlideAdModel>?) -> Unit {

    /**
     * Copies the received list, prepends the step cards and filters the result when step ads
     * apply. It then replaces any running impression job with a new one that installs the list and
     * sends impressions.
     */
    override fun invoke(list: List<SlideAdModel>?) {
        val adList = Ref.ObjectRef<MutableList<SlideAdModel>>()
        adList.element = ArrayList()

        val adStep3 = SlideAdModel(
            4300000001L,
            adImageSet = SlideAdImageSetModel("2131231607", "2131231607", "2131231607"),
            adDetail = SlideAdDetailModel(landingPageUrl = "https://google.com")
        )

        val adStep1 = SlideAdModel(
            4300000000L,
            adImageSet = SlideAdImageSetModel("2131231608", "2131231608", "2131231608"),
            adDetail = SlideAdDetailModel(landingPageUrl = "https://google.com")
        )

        val adFirstMobileLogin = SlideAdModel(
            4300000002L,
            adImageSet = SlideAdImageSetModel("2131231609", "2131231609", "2131231609"),
            adDetail = SlideAdDetailModel(landingPageUrl = "https://google.com")
        )

        // A null list throws at !!.
        adList.element.addAll(list!!)
        // Step cards depend on an active point user or a completed login flow; otherwise only the
        // third-step card is prepended.
        val shouldShowStepAds = value.mUserLiveMonitor.isPointUserActive() || value.loginFlowHelper.hasCompletedLogin()
        if (shouldShowStepAds) {
            // The cards are inserted at index 0 in reverse order. Example: with all three
            // conditions met, the front reads 4300000000, 4300000001, 4300000002, then the
            // received ads.
            if (!value.mAppPref.step3Visibility) {
                adList.element.add(0, adFirstMobileLogin)
            }
            val isTutorialV2Step2Seen = value.tutorialHelper.wasTutorialV2Step2Seen
            val lockScreenSettingsPref = value.mLockPrefs
            // The third-step card shows once the explanation was seen and tutorial step 2 was not.
            if (lockScreenSettingsPref.isExplainSeen() && !isTutorialV2Step2Seen) {
                adList.element.add(0, adStep3)
            }
            if (!value.mAppPref.step1Visibility) {
                adList.element.add(0, adStep1)
            }
        } else {
            adList.element.add(0, adStep3)
        }
        if (shouldShowStepAds) {
            // When the local ad service has the video ads enabled, ads of type ADFURI_AD are
            // removed from the list.
            if (value.mLocalAdService.isAdfuriEnabled()) {
                adList.element = adList.element.filterNot { it.adDetail.adType == AdType.ADFURI_AD }.toMutableList()
            }
            // The mock flag defaults to true, so the local ad service applies its ads unless the
            // flag is turned off.
            if (value.mMockService.getBoolean("runaUseFirebaseConfig", true)) {
                adList.element = value.mLocalAdService.applyAds(adList.element).toMutableList()
            }
        }
        value.logImpressionJob?.cancel()
        // Runs on the IO dispatcher in its own scope, which is not tied to the fragment lifecycle.
        // Started undispatched so the feed gets this list here, in the observer's order: the feed's
        // LaunchedEffect cancels logImpressionJob on its next frame, which may come before IO runs.
        value.logImpressionJob = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) {
            value.logImpressions(adList.element)
        }
    }
}

/**
 * Installs a new feed list. Positions resolved for the old list would point at wrong entries, so
 * the position cache is emptied and lastAdPosition returns to 0.
 */
internal suspend fun onViewCreatedUpdate(
    fragment: HomeFragment,
    ads: Ref.ObjectRef<List<SlideAdModel>>
) {
    // Assigning a new reference also restarts the feed's impression LaunchedEffect.
    fragment.homeViewModel.adList = ads.element
    fragment.adPositionMap.clear()
    fragment.lastAdPosition = 0
    // Ends the pull-to-refresh spinner once a list has arrived.
    fragment.homeViewModel.refreshing = false

    // The impression set is cleared only for lists fetched from the network, and the flag is
    // consumed, so a later cached list keeps its impressions.
    if (fragment.loadedFromNetwork) {
        fragment.homeViewModel.clearImpressionSet()
        fragment.loadedFromNetwork = false
    }
}
