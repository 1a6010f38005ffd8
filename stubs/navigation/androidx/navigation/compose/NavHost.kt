// Stand-in for androidx.navigation.compose (navigation-compose 2.8, not served by Maven Central): NavHost
// shows the current back stack entry of its NavHostController through AnimatedContent, with the entry as
// lifecycle, view model store and saved-state owner of its content; composable registers destinations.
package androidx.navigation.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.argTypesOf
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.navigation.contentOf
import androidx.navigation.installGraph
import androidx.navigation.newGraphBuilder
import androidx.navigation.setContent
import androidx.navigation.setRouteType
import kotlinx.serialization.serializer
import kotlin.reflect.KType

@Composable
fun rememberNavController(): NavHostController {
    val context = LocalContext.current
    return remember { NavHostController(context) }
}

@Composable
fun NavController.currentBackStackEntryAsState(): State<NavBackStackEntry?> =
    currentBackStackEntryFlow.collectAsState(null)

fun NavGraphBuilder.composable(
    route: String,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    addDestination(NavDestination(route).also { it.setContent(content) })
}

inline fun <reified T : Any> NavGraphBuilder.composable(
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    noinline content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) = composable(serializer<T>(), typeMap, content)

fun NavGraphBuilder.composable(
    serializer: kotlinx.serialization.KSerializer<*>,
    typeMap: Map<KType, NavType<*>>,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    addDestination(NavDestination(serializer.descriptor.serialName).also {
        it.setContent(content)
        it.setRouteType(serializer, argTypesOf(typeMap))
    })
}

@Composable
fun NavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    route: String? = null,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition) = { fadeIn() },
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition) = { fadeOut() },
    builder: NavGraphBuilder.() -> Unit
) = NavHostImpl(navController, startDestination, modifier, contentAlignment, route, enterTransition, exitTransition, builder)

@Composable
fun NavHost(
    navController: NavHostController,
    startDestination: Any,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    route: String? = null,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition) = { fadeIn() },
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition) = { fadeOut() },
    builder: NavGraphBuilder.() -> Unit
) = NavHostImpl(navController, startDestination, modifier, contentAlignment, route, enterTransition, exitTransition, builder)

@Composable
private fun NavHostImpl(
    navController: NavHostController,
    startDestination: Any,
    modifier: Modifier,
    contentAlignment: Alignment,
    route: String?,
    enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
    exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
    builder: NavGraphBuilder.() -> Unit
) {
    val hostOwner = LocalLifecycleOwner.current
    val graph = remember(startDestination, route, builder) { newGraphBuilder(startDestination, route).apply(builder) }
    remember(navController, graph) { navController.installGraph(graph); graph }
    DisposableEffect(navController, hostOwner) {
        navController.setLifecycleOwner(hostOwner)
        onDispose { }
    }
    val current = navController.backStack.lastOrNull() ?: return
    BackHandler(enabled = navController.backStack.size > 1) { navController.popBackStack() }
    val holder = rememberSaveableStateHolder()
    AnimatedContent(
        targetState = current,
        modifier = modifier,
        contentAlignment = contentAlignment,
        transitionSpec = { enterTransition() togetherWith exitTransition() },
        label = "NavHost"
    ) { entry ->
        CompositionLocalProvider(
            LocalLifecycleOwner provides entry,
            LocalViewModelStoreOwner provides entry,
            LocalSavedStateRegistryOwner provides entry
        ) {
            holder.SaveableStateProvider(entry.id) {
                entry.destination.contentOf()?.invoke(this, entry)
            }
        }
    }
}
