/*
 * Wraps a NavHostController in five no-argument navigation callbacks, all built once in init from
 * one factory, and each one replaces the last shown route. lastRoute is Compose state, so any
 * composable reading it recomposes when it changes.
 */
package jp.co.valvilio.slide.feature.omikuji.screen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController

class OmikujiNavActions(navController: NavHostController) {
    /**
     * Starts as "loading", so the first navigation pops that route, which only works if the host
     * starts on that same route.
     */
    var lastRoute: String by mutableStateOf("loading")
        private set

    val navigateToLoading: () -> Unit
    val navigateToHome: () -> Unit
    val navigateToGame: () -> Unit
    val navigateToVideo: () -> Unit
    val navigateToResult: () -> Unit

    init {
        // Navigates to the route, popping the previously shown route off the back stack.
        val navigateToRoute: (String) -> () -> Unit = { route ->
            {
                navController.navigate(route) {
                    // Example: with lastRoute "game", navigateToResult pops "game" and anything
                    // above it, then pushes "result".
                    popUpTo(lastRoute) { inclusive = true }
                    // This must come after popUpTo, which has already read the old value; the
                    // other order would pop the new route instead.
                    lastRoute = route
                }
            }
        }
        navigateToLoading = navigateToRoute("loading")
        navigateToHome = navigateToRoute("home")
        navigateToGame = navigateToRoute("game")
        navigateToVideo = navigateToRoute("video")
        navigateToResult = navigateToRoute("result")
    }
}
