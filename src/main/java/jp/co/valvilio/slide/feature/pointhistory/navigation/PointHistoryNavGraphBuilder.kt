/*
 * Registers the point history destinations on a navigation graph when invoked: the home screen
 * with both remote config sections, an AppDriver screen and a LinkShare screen. The class is
 * itself a (NavGraphBuilder) -> Unit, so it can be passed wherever a graph builder lambda is
 * expected. Every dependency is fixed at construction, while the remote config is read on each
 * invoke.
 */
package jp.co.valvilio.slide.feature.pointhistory.navigation

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.feature.appdriver.navigation.appDriverRoute
import jp.co.valvilio.slide.feature.linkshare.navigation.linkShareRoute
import jp.co.valvilio.slide.feature.mission.RewardManager
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryAction

/**
 * Constructor values are only forwarded to the route functions. navController supplies the back
 * handler and rewardManager prepares the LinkShare web view.
 */
internal class PointHistoryNavGraphBuilder(
    private val userViewModel: UserViewModel,
    private val adViewModel: AdViewModel,
    private val appConfigHolder: AppConfigHolder,
    private val onPointHistoryAction: (PointHistoryAction) -> Unit,
    private val isDarkTheme: Boolean,
    private val navController: NavHostController,
    private val onDeeplink: (Uri) -> Intent,
    private val rewardManager: RewardManager,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Both config sections are read once per invoke, so the home route gets the values current
        // when the graph is built.
        val appDriverConfig = appConfigHolder.remoteConfig.appDriverConfig
        val lsItemConfig = appConfigHolder.remoteConfig.linkShareItemConfig

        with(navGraphBuilder) {
            // pointHistoryHomeRoute registers the PointHistoryHome destination itself.
            pointHistoryHomeRoute(
                userViewModel = userViewModel,
                adViewModel = adViewModel,
                onPointHistoryAction = onPointHistoryAction,
                appDriverConfig = appDriverConfig,
                lsItemConfig = lsItemConfig
            )
            // Both secondary routes use navigateUp as their back handler. AppDriver gets an empty
            // trailing callback. LinkShare's callback hands each WebView and URL to
            // rewardManager.setupWebView.
            appDriverRoute(isDarkTheme, navController::navigateUp, onDeeplink) {}
            // The terms path is read from the current remote config again
            linkShareRoute(
                isDarkTheme,
                navController::navigateUp,
                tncPaths = appConfigHolder.remoteConfig.linkShareItemConfig.lsTncPath
            ) { webView, url -> rewardManager.setupWebView(webView, url) }
        }
    }
}
