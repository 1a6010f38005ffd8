/*
 * Updates one MutableIntState from a layout callback. caseIndex 0 lowers the value by one for each
 * text layout that overflowed, and any other value stores the measured height of a layout node.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult

class LayoutSizeCallback(private val state: MutableIntState, private val caseIndex: Int) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (caseIndex) {
            0 -> {
                val textLayoutResult = p1 as TextLayoutResult
                // An overflow in either direction lowers the value by one per callback, for
                // example from 3 to 2, with no lower bound in this code.
                if (textLayoutResult.didOverflowHeight || textLayoutResult.didOverflowWidth) {
                    val intValue = state.intValue
                    state.intValue = intValue - 1
                }
            }

            else -> {
                val layoutCoordinates = p1 as LayoutCoordinates
                // The height is the node's measured pixel size, and it replaces the earlier value
                // rather than adding to it.
                state.intValue = layoutCoordinates.size.height
            }
        }
        return Unit
    }
}
