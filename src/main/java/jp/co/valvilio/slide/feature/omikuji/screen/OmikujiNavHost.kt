/*
 * Hosts the omikuji navigation graph inside OmikujiScreenBase. The graph starts at "loading" and
 * is built by OmikujiNavHostContent from shared navigation actions, the rewarded-ad builder and
 * the error callback. A connectivity check runs again whenever the actions' lastRoute changes.
 * When not resumed, each emission of the user status flow picks the destination to show.
 */
package jp.co.valvilio.slide.feature.omikuji.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import jp.co.valvilio.slide.domain.isInternetValidated
import jp.co.valvilio.slide.feature.omikuji.common.OmikujiError
import jp.co.valvilio.slide.feature.omikuji.model.OmikujiStatusData
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder
import kotlinx.coroutines.flow.Flow

@Composable
fun OmikujiNavHost(
    modifier: Modifier = Modifier,
    onRouteSelected: (String?) -> Unit,
    onBack: () -> Unit,
    onError: (OmikujiError) -> Unit,
    rewardedAdBuilder: RewardedAdNetworkComponentBuilder,
    navController: NavHostController = rememberNavController(),
    resumed: Boolean,
    userStatus: Flow<OmikujiStatusData>
) {
    // Reads currentDestination when the callback fires rather than when it is remembered, so it
    // reports the route current at that moment.
    val onRouteAction = remember(onRouteSelected, navController) {
        { onRouteSelected(navController.currentDestination?.route) }
    }
    OmikujiScreenBase(modifier, onRouteAction, onBack) {
        val context = LocalContext.current
        // Keyed on the controller, so every navigation call and lastRoute reading goes through one
        // actions instance for that controller.
        val omikujiNavActions = remember(navController) {
            OmikujiNavActions(navController)
        }
        // Without a validated connection, fall back to the loading screen and report the error
        LaunchedEffect(omikujiNavActions.lastRoute) {
            if (!context.isInternetValidated()) {
                omikujiNavActions.navigateToLoading()
                onError(OmikujiError.NetworkError(omikujiNavActions.lastRoute))
            }
        }
        NavHost(
            navController = navController,
            startDestination = "loading",
            modifier = Modifier.fillMaxSize(),
            builder = remember(omikujiNavActions, rewardedAdBuilder, onError) {
                OmikujiNavHostContent(
                    actions = omikujiNavActions,
                    rewardedAdBuilder = rewardedAdBuilder,
                    onError = onError
                )
            }
        )
        // When resumed, nothing is collected and the back stack keeps whatever destination it
        // already holds.
        if (!resumed) {
            // Restore the screen matching the user's current omikuji progress
            LaunchedEffect(true) {
                // Collection lasts as long as this composition, and every new status navigates
                // again.
                userStatus.collect { status ->
                    when {
                        // The order matters: played is checked before furifuriDone, so a status
                        // with both set goes to the result screen, and one with neither set goes
                        // home.
                        status.played -> omikujiNavActions.navigateToResult()
                        status.furifuriDone -> omikujiNavActions.navigateToVideo()
                        else -> omikujiNavActions.navigateToHome()
                    }
                }
            }
        }
    }
}
