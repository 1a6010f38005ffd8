/*
 * Holds three composable route bodies, one each for loading, game and result, and each ignores its
 * back stack entry and draws a single screen with no arguments. Kept as vals on an object, each
 * lambda is created once and the same instance is passed on every use.
 */
package jp.co.valvilio.slide.feature.omikuji.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import jp.co.valvilio.slide.feature.omikuji.screen.game.OmikujiGameScreen
import jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultScreen

// Route contents shared by the omikuji nav host.
object `ComposableSingletons$OmikujiNavHostKt` {
    internal val loadingRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        OmikujiLoadingView()
    }

    internal val gameRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        OmikujiGameScreen()
    }

    internal val resultRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        OmikujiResultScreen()
    }
}
