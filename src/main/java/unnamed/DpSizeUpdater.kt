/*
 * Converts a reported pixel size to Dp with the held Density and writes the height into the shared
 * MutableState, so whoever reads that state sees the latest measured height. The type code only
 * chooses how the argument is read: 0 and 1 cast it to IntSize, and any other value reads the size
 * from LayoutCoordinates.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

// Stores the measured height, converted to Dp, in the given state
class DpSizeUpdater(
    val density: Density,
    val listener: MutableState<Dp>,
    val type: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                // For example, with a density of 2.0 a height of 200 px becomes 100.dp. A value of
                // the wrong class fails the cast with ClassCastException.
                val width = with(density) {
                    (p1 as IntSize).height.toDp()
                }
                listener.value = width
            }

            1 -> {
                val width = with(density) {
                    (p1 as IntSize).height.toDp()
                }
                listener.value = width
            }

            else -> {
                // LayoutCoordinates.size is an IntSize, so this branch stores the same kind of
                // height as the branches above.
                val width = with(density) {
                    (p1 as LayoutCoordinates).size.height.toDp()
                }
                listener.value = width
            }
        }
    }
}
