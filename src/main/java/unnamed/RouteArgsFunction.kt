/*
 * Two route helpers are chosen by kind. Kind 0 maps each of a destination's argument names to its
 * NavType and passes that map with the target to RouteSerializerKt.d. Any other kind describes one
 * element of the target descriptor.
 */
package unnamed

import androidx.navigation.NavDestination
import androidx.navigation.serialization.RouteSerializerKt
import kotlinx.serialization.descriptors.SerialDescriptor

class RouteArgsFunction(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? =
        when (kind) {

            0 -> {
                val destination = p1 as NavDestination
                val typeMap = destination.arguments.mapValues { (_, argument) -> argument.type }
                RouteSerializerKt.d(target, typeMap)
            }

            else -> {
                val index = p1 as Int
                // For example, an element named "id" whose descriptor's serialName is "kotlin.Int"
                // gives "id: kotlin.Int".
                val descriptor = target as SerialDescriptor
                "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
        }
}
