/*
 * Adds the point history home destination to a navigation graph. On entry it gets a Hilt view
 * model scoped to that destination and observes the user and the two ad LiveData streams as
 * Compose state. It merges these with the two remote config objects into a PointHistoryState that
 * PointHistoryScreen renders. Actions from the screen's view model go back out through
 * onPointHistoryAction, so the caller handles navigation and side effects.
 */
package jp.co.valvilio.slide.feature.pointhistory.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAppDriverConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseLsItemConfig
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.domain.observeImmediate
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryAction
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryState
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryViewModel
import jp.co.valvilio.slide.feature.pointhistory.ui.PointHistoryScreen
import kotlinx.coroutines.Dispatchers

fun NavGraphBuilder.pointHistoryHomeRoute(
    userViewModel: UserViewModel,
    adViewModel: AdViewModel,
    onPointHistoryAction: (PointHistoryAction) -> Unit,
    appDriverConfig: FirebaseAppDriverConfig,
    lsItemConfig: FirebaseLsItemConfig
) {
    composable<PointHistoryHome> {
        val pointHistoryViewModel: PointHistoryViewModel = hiltViewModel()
        val lifecycleOwner = LocalLifecycleOwner.current

        val userModel by userViewModel.userModel.observeAsState()
        // This is null when the user model, its points info or its earned points is missing, and
        // the state below then uses 0.
        val totalPoint = userModel?.slidePointsInfoModel?.earnedPoints?.toInt()
        // The empty-list initial values let the screen render before either ad stream emits.
        val favoriteAds by adViewModel.favoriteAdsWithLocalStatus.observeAsState(emptyList())
        val pointHistoryAds by adViewModel.historyAds.observeAsState(emptyList())

        // The same state object is reused across recompositions until the point total or either ad
        // list changes, for example when a new history list arrives.
        val historyState = remember(totalPoint, pointHistoryAds, favoriteAds) {
            PointHistoryState(
                totalPoint ?: 0,
                pointHistoryAds,
                favoriteAds,
                appDriverConfig,
                lsItemConfig
            )
        }

        PointHistoryScreen(historyState, pointHistoryViewModel)

        // Forward view model actions to the caller on the main thread while the lifecycle allows it
        LaunchedEffect(Unit) {
            // Because the effect is keyed on Unit, the observer is registered once each time the
            // destination enters composition, not on every recomposition.
            pointHistoryViewModel.getAction().observeImmediate(
                lifecycleOwner,
                onPointHistoryAction,
                Dispatchers.Main.immediate
            )
        }
    }
}
