package jp.co.valvilio.slide.feature.omikuji.screen

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder

/**
 * Implements the NavGraphBuilder function type, so an instance can be passed straight to NavHost
 * as its graph builder.
 */
class OmikujiNavHostContent(
    val navActions: OmikujiNavActions,
    val rewardedAdBuilder: RewardedAdNetworkComponentBuilder,
    val videoAction: (Any?) -> Unit
) : (NavGraphBuilder) -> Unit {
    /**
     * Navigating to an unregistered route fails, so callers must use these exact strings.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("loading") { OmikujiNavHostLoadingContent() }
        builder.composable("home") { OmikujiNavHostHomeContent(navActions) }
        builder.composable("game") { OmikujiNavHostGameContent() }
        builder.composable("video") { OmikujiNavHostVideoContent(rewardedAdBuilder, videoAction) }
        builder.composable("result") { OmikujiNavHostResultContent() }
    }
}
