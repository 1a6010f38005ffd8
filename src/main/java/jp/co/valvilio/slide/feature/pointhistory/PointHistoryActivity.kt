/*
 * Hosts the point history screen by drawing a Compose nav host inside the user's chosen theme and
 * turning each PointHistoryAction the UI sends back into an activity launch, a move inside the nav
 * graph, or an error dialog. The three activity-scoped view models are passed into the nav host,
 * so the UI and this class share one ad and user state. Every onStart reloads the HISTORY and
 * FAVORITE ad filters. Every onResume checks connectivity and records a history-open event.
 */
package jp.co.valvilio.slide.feature.pointhistory

import jp.co.valvilio.slide.common.deeplink.DeepLinkHandlerActivity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.domain.CookieInjectionUseCase
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.domain.showNetworkErrorDialog
import jp.co.valvilio.slide.feature.appdriver.navigation.AppDriver
import jp.co.valvilio.slide.feature.lockscreen.LockScreenPopupsHelper
import jp.co.valvilio.slide.feature.linkshare.navigation.LinkShare
import jp.co.valvilio.slide.feature.pointhistory.navigation.PointHistoryNavHost
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryAction
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryViewModel
import jp.co.valvilio.slide.feature.pointhistory.ui.component.PointHistoryTheme
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.feature.shorts.ShortsActivity
import jp.co.valvilio.slide.webview.WebViewHelper
import jp.co.valvilio.slide.webview.view.SimpleWebViewActivity
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class PointHistoryActivity : Hilt_PointHistoryActivity() {
    @Inject
    lateinit var themeRepository: ThemeRepository

    /**
     * Read from the repository on each access, so the status bar style and the composed theme both
     * use the value current when onCreate runs.
     */
    private val userSelectedTheme: ThemeType
        get() = themeRepository.getUserSelectedTheme()

    @Inject
    lateinit var networkConnectivityChecker: NetworkConnectivityChecker

    /**
     * Obtained with viewModels, so these instances outlive configuration changes and are the same
     * objects the nav host receives.
     */
    private val pointHistoryViewModel by viewModels<PointHistoryViewModel>()
    private val userViewModel: UserViewModel by viewModels<UserViewModel>()
    private val adViewModel: AdViewModel by viewModels<AdViewModel>()

    @Inject
    lateinit var dispatchers: Dispatchers

    @Inject
    lateinit var lockScreenPopupsHelper: LockScreenPopupsHelper

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var cookieInjectionUseCase: CookieInjectionUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the status bar follows the theme; the navigation bar always uses the light style
        // with transparent colours, even in the dark theme.
        enableEdgeToEdge(
            statusBarStyle = if (userSelectedTheme == ThemeType.DARK) {
                SystemBarStyle.dark(Color.TRANSPARENT)
            } else {
                SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
            },
            navigationBarStyle = SystemBarStyle.light(
                Color.TRANSPARENT,
                Color.TRANSPARENT
            )
        )
        setContent {
            PointHistoryTheme(
                userSelectedTheme
            ) {
                // The remembered controller is also captured by the action callback, so actions
                // such as LinkShare and AppDriver navigate within this same graph.
                val navController = rememberNavController()
                PointHistoryNavHost(
                    navController = navController,
                    userViewModel = userViewModel,
                    adViewModel = adViewModel,
                    appConfigHolder = appConfigHolder,
                    rewardManager = rewardManager,
                    onPointHistoryAction = { onPointHistoryAction(it, navController) },
                    onDeeplink = { uri ->
                        DeepLinkHandlerActivity.getDeepLinkHandlerActivityIntent(this@PointHistoryActivity, uri)
                    }
                )
            }
        }
    }

    /**
     * The cast throws for any action other than LoadAdWebView, so this must only be called from
     * that branch, as the reward callback below does.
     */
    private fun onMissionRewardGranted(action: PointHistoryAction) {
        adViewModel.setLocalSlideAdModelClick((action as PointHistoryAction.LoadAdWebView).slideAdModel, true)
    }

    private fun onPointHistoryAction(it: PointHistoryAction, navController: NavHostController) {
        when (it) {
            is PointHistoryAction.LoadAdWebView -> {
                // When the helper returns true the tap is used up there, and neither the reward
                // portal, the click record nor any screen is opened.
                if (lockScreenPopupsHelper.handleLockScreenState(false)) return
                // Mission ads open the reward portal instead of a web view. The click is recorded
                // only when the reward callback fires, not when the ad is tapped.
                // The ad model's own AdType has no MISSION entry, so the API code is compared.
                if (it.slideAdModel.adDetail.adType.value() == AdType.MISSION.value()) {
                    // The callback keeps the tapped action, so the click is marked on that exact
                    // ad model whenever the portal reports the reward.
                    rewardManager.openSDKPortal {
                        onMissionRewardGranted(it)
                    }
                    return
                }
                // For ads that are not missions, the click is recorded before any routing, so it
                // counts whether the Shorts screen or the web view opens next.
                adViewModel.setLocalSlideAdModelClick(it.slideAdModel, true)
                // Shorts landing pages open the native Shorts screen instead of a web view
                it.slideAdModel.adDetail.landingPageUrl?.let { clickUrl ->
                    if (clickUrl.contains("redirect.html?redirect=superpointscreen%3A%2F%2FShorts")) {
                        // Reached only when the landing URL is non-null and contains the Shorts
                        // redirect text; a null landing URL goes straight on to the web view.
                        val intent = Intent(this, ShortsActivity::class.java)
                        startActivity(intent)
                        return
                    }
                }
                // Each web view launch uses tracking position "0" and the CONTENT screen type. An
                // unfavorited FAVORITE ad is passed with no filter type; the listed model gets its
                // own back once the intent is built.
                var pageAdModel = it.slideAdModel
                // Example: a model with adFilterType FAVORITE and favorite false is copied with
                // NONE, while one with favorite true keeps FAVORITE. The copy leaves
                // it.slideAdModel itself unchanged.
                if (pageAdModel.adFilterType == AdFilterType.FAVORITE && !pageAdModel.adStatus.userAction.favorite) {
                    pageAdModel = pageAdModel.copy(adFilterType = AdFilterType.NONE)
                }
                val openAdWebIntent = WebViewHelper.newIntent(
                    this@PointHistoryActivity,
                    pageAdModel,
                    CONTENT_PAGE,
                    "0",
                    ScreenType.CONTENT
                )
                startActivity(
                    openAdWebIntent
                )
            }

            // Close only finishes this activity; nothing in this method clears navigation or view
            // model state.
            PointHistoryAction.Close -> finish()
            // Opens the point club page with a fixed title and the same flag, code and tracking
            // screen as the history log, but without the extra.
            PointHistoryAction.NavigateToPointClub -> startActivity(
                SimpleWebViewActivity.createIntent(
                    this,
                    POINT_CLUB_URL,
                    "Example Rewards",
                    true,
                    "13",
                    false,
                    TrackingScreen.HistoryScreen
                )
            )

            // Unlike the point club launch, this one uses a localized title and adds a boolean
            // extra under WEEK_POINT_SPECIAL_KEY.
            PointHistoryAction.NavigateToPointHistoryLog -> {
                startActivity(
                    SimpleWebViewActivity.createIntent(
                        this,
                        POINT_HISTORY_URL,
                        getString(R.string.web_title_point_history),
                        true,
                        "13",
                        false,
                        TrackingScreen.HistoryScreen
                    ).putExtra(WEEK_POINT_SPECIAL_KEY, true)
                )
            }

            is PointHistoryAction.NavigateToLinkShare -> {
                Timber.d("Navigating to LinkShare with URL: ${it.url}")
                // Navigation waits until the suspending cookie injection returns. If injection
                // throws, or the lifecycle scope is cancelled first, the LinkShare destination is
                // never opened.
                lifecycleScope.launch {
                    cookieInjectionUseCase.injectCookies()
                    navController.navigate(LinkShare(it.url))
                }
            }

            is PointHistoryAction.NavigateToAppDriver -> navController.navigate(AppDriver(it.url))

            is PointHistoryAction.ShowNetworkError -> {
                // Shows the dialog and logs one analytics event; the network error key serves as
                // both the item_id value and the event name.
                showNetworkErrorDialog()
                logNamedEvent(Bundle().apply {
                    putString(
                        "item_id",
                        (ErrorPopUpTrackEventKey.NETWORK_ERROR).key
                    )
                    putString("screen_name", SCREEN_NAME)
                }, ErrorPopUpTrackEventKey.NETWORK_ERROR.key)
            }
        }
    }

    /**
     * Runs on every return to the foreground, including coming back from the web views this class
     * starts, so both the dialog and the tracking event can fire again.
     */
    override fun onResume() {
        super.onResume()
        if (!networkConnectivityChecker.isConnected()) {
            showNetworkErrorDialog()
        }
        pointHistoryViewModel.trackOpenHistory()
    }

    /**
     * Both filters are sent on each start, HISTORY before FAVORITE, so the lists reload after any
     * favorite changes made on other screens.
     */
    override fun onStart() {
        super.onStart()
        adViewModel.dispatchAdFilter(AdFilterType.HISTORY)
        adViewModel.dispatchAdFilter(AdFilterType.FAVORITE)
    }

    companion object {
        private const val SCREEN_NAME = "PointHistoryActivity"
        /**
         * Loaded in the in-app web view for NavigateToPointHistoryLog.
         */
        private const val POINT_HISTORY_URL =
            "https://api.example/2/users/point/historyHtmlNew"
        /**
         * Page name WebViewHelper receives with every ad web view launch from this screen.
         */
        private const val CONTENT_PAGE = "Point History"
        /**
         * Intent extra key; it is only ever set to true, on the history log launch.
         */
        private const val WEEK_POINT_SPECIAL_KEY = "weekPointSpecial"
        private const val POINT_CLUB_URL = "https://points.example/history/"
    }
}
