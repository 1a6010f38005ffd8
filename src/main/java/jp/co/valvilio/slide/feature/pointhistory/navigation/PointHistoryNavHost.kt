/*
 * Hosts the point history navigation graph, which starts at the PointHistoryHome route and paints
 * the themed background behind it. PointHistoryNavGraphBuilder supplies the graph and receives the
 * shared view models, the app config holder, the reward manager, both callbacks and a dark-theme
 * flag. Remembering the builder keeps the graph from being rebuilt on every recomposition.
 */
package jp.co.valvilio.slide.feature.pointhistory.navigation

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.feature.mission.RewardManager
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryAction
import jp.co.valvilio.slide.feature.pointhistory.ui.component.LocalPointHistoryTheme
import jp.co.valvilio.slide.feature.pointhistory.ui.component.LocalThemeType

@Composable
fun PointHistoryNavHost(
    navController: NavHostController,
    userViewModel: UserViewModel,
    adViewModel: AdViewModel,
    appConfigHolder: AppConfigHolder,
    rewardManager: RewardManager,
    onPointHistoryAction: (PointHistoryAction) -> Unit,
    onDeeplink: (Uri) -> Intent
) {
    // Reading the theme here makes a switch between light and dark change a remember key below, so
    // the graph builder is created again.
    val isDarkTheme = LocalThemeType.current == ThemeType.DARK
    NavHost(
        navController = navController,
        startDestination = PointHistoryHome,
        modifier = Modifier.background(
            color = LocalPointHistoryTheme.current.colors.background
        ),
        builder = remember(
            userViewModel,
            adViewModel,
            appConfigHolder,
            onPointHistoryAction,
            isDarkTheme,
            navController,
            onDeeplink,
            rewardManager
        ) {
            // A new builder is made whenever any listed key changes, including a fresh
            // onPointHistoryAction or onDeeplink lambda instance, so callers should pass stable
            // references.
            PointHistoryNavGraphBuilder(
                userViewModel = userViewModel,
                adViewModel = adViewModel,
                appConfigHolder = appConfigHolder,
                onPointHistoryAction = onPointHistoryAction,
                isDarkTheme = isDarkTheme,
                navController = navController,
                onDeeplink = onDeeplink,
                rewardManager = rewardManager
            )
        }
    )
}
