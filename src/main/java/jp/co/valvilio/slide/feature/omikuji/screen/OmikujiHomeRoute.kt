/*
 * Builds the content lambda for the home destination, giving the home screen only the action that
 * moves to the game.
 */
package jp.co.valvilio.slide.feature.omikuji.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import jp.co.valvilio.slide.feature.omikuji.screen.home.OmikujiHomeScreen

/**
 * Returns a composable lambda instead of composing directly, so a NavHost builder can register it
 * as a destination body; the back stack entry is not used.
 */
internal fun OmikujiHomeRoute(
    actions: OmikujiNavActions
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    OmikujiHomeScreen(
        navigateToGame = actions.navigateToGame
    )
}
