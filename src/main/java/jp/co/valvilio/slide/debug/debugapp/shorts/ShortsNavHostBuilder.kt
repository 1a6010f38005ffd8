package jp.co.valvilio.slide.debug.debugapp.shorts

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/** The shorts debug graph: the "shorts_debug" menu, DebugShortsActivity's start destination. */
class ShortsNavHostBuilder(
    private val activity: DebugShortsActivity,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        val destination = ShortsDebugDestination(activity, navController)
        builder.composable("shorts_debug") { entry ->
            with(destination) { this@composable.invoke(entry) }
        }
    }
}
