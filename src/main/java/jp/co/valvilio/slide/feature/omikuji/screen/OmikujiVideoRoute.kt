/*
 * Builds the content lambda for the video destination, passing the rewarded-ad builder through and
 * routing the screen's events to the error callback.
 */
package jp.co.valvilio.slide.feature.omikuji.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import jp.co.valvilio.slide.feature.omikuji.common.OmikujiError
import jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoScreen
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder

/**
 * The screen's onEvent is given onError directly, so every event it raises arrives as an
 * OmikujiError.
 */
internal fun OmikujiVideoRoute(
    rewardedAdBuilder: RewardedAdNetworkComponentBuilder,
    onError: (OmikujiError) -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    OmikujiVideoScreen(
        rewardedAdBuilder = rewardedAdBuilder,
        onEvent = onError
    )
}
