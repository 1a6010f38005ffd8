/*
 * Single-argument callback that writes into a shared Compose MutableState, with the variant
 * choosing how the incoming value is read. Most variants cast the value and store it as is. Others
 * derive what they store: a smaller text style after overflow, a loading flag from image painter
 * states, or a narrow-width flag from layout size. Variant 2 only reads the state, as a list, and
 * emits lazy list items for it. A value of the wrong type throws ClassCastException.
 */
package unnamed

import android.content.res.Resources

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImagePainter

import jp.co.valvilio.slide.debug.debugapp.tracking.GenericBehaviorItemsDefault1
import jp.co.valvilio.slide.debug.debugapp.tracking.GenericBehaviorItemsDefault3
import jp.co.valvilio.slide.debug.debugapp.tracking.GenericBehaviorItemsDefault4

class StateUpdateAction(
    private val state: MutableState<Any?>,
    private val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val result = value as TextLayoutResult
                // Shrink the font by 1sp while the text still overflows
                if (result.hasVisualOverflow) {
                    val currentTextStyle = state.value as TextStyle
                    // Example: a 14sp style becomes a copy at 13sp with all other attributes kept.
                    state.value = currentTextStyle.copy(fontSize = (currentTextStyle.fontSize.value - 1).sp)
                }
            }
            
            1 -> {
                state.value = value as String
            }
            
            2 -> {
                val lazyListScope = value as LazyListScope
                val listData = state.value as List<*>
                val emptyContentTypeFn = GenericBehaviorItemsDefault1
                val contentTypeFn = GenericBehaviorItemsDefault3(emptyContentTypeFn, listData)
                val itemContent = composableLambdaInstance(-632812321, true, GenericBehaviorItemsDefault4(listData))
                // The count is the list's current size and no keys are given; the content type and
                // the item content both read the same list.
                lazyListScope.items(listData.size, null, contentTypeFn, itemContent as (@Composable LazyItemScope.(Int) -> Unit))
            }
            
            3 -> {
                val coordinates = value as LayoutCoordinates
                // Width in pixels over density gives dp. At density 3.0, 540px is 180dp, which is
                // not below 180, so the flag is false; 537px gives 179 after truncation, so it is
                // true.
                val dpi = coordinates.size.width / Resources.getSystem().getDisplayMetrics().density
                state.value = dpi.toInt() < 180
            }
            
            4 -> {
                state.value = value as Float
            }
            
            5 -> {
                val stateSnapshot = value as AsyncImagePainter.State.Loading
                // Loading sets the flag and Success in variant 6 clears it; the painter state
                // object itself is not read.
                state.value = true
            }
            
            6 -> {
                val stateSnapshot = value as AsyncImagePainter.State.Success
                state.value = false
            }
            
            7 -> {
                state.value = value as Boolean
            }
            
            8 -> {
                state.value = value as TextFieldValue
            }
            
            9 -> {
                state.value = value as TextFieldValue
            }
            
            else -> {
                // Any variant above 9 or below 0 runs the same width check as variant 3.
                val coordinates = value as LayoutCoordinates
                val dpi = coordinates.size.width / Resources.getSystem().getDisplayMetrics().density
                state.value = dpi.toInt() < 180
            }
        }
    }
}
