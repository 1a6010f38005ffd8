// Part of the androidx.navigation 2.8 stand-in: the links between the compose NavHost and the controller.
package androidx.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

fun newGraphBuilder(startDestination: Any, route: String?): NavGraphBuilder = NavGraphBuilder(null, startDestination, route)

fun NavController.installGraph(builder: NavGraphBuilder) = setGraph(builder)

fun NavDestination.setContent(content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    this.content = content
}

fun NavDestination.contentOf(): (@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)? = content

fun NavDestination.setRouteType(serializer: KSerializer<*>, types: Map<SerialDescriptor, NavType<*>>) {
    this.serializer = serializer
    this.argTypes = types
}
