/*
 * Registers the Omikuji screens as five composable routes named loading, home, game, video and
 * result on a navigation graph. An instance is itself a function of NavGraphBuilder, so it can be
 * passed wherever a graph-building lambda is expected.
 */
package jp.co.valvilio.slide.feature.omikuji.screen

import jp.co.valvilio.slide.feature.omikuji.common.OmikujiError
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder

class OmikujiNavHostContent(
    val actions: OmikujiNavActions,
    val rewardedAdBuilder: RewardedAdNetworkComponentBuilder,
    val onError: (OmikujiError) -> Unit
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("loading", content = `ComposableSingletons$OmikujiNavHostKt`.loadingRouteLambda)
        // Only home and video use constructor values: home gets the navigation actions, and video
        // gets the rewarded-ad builder and the error callback.
        builder.composable("home", content = OmikujiHomeRoute(actions))
        builder.composable("game", content = `ComposableSingletons$OmikujiNavHostKt`.gameRouteLambda)
        builder.composable("video", content = OmikujiVideoRoute(rewardedAdBuilder, onError))
        builder.composable("result", content = `ComposableSingletons$OmikujiNavHostKt`.resultRouteLambda)
    }
}
