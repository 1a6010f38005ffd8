package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp

/**
 * A callback invoked after text layout that stores the given height in a State variable
 * once the text overflows visually.
 *
 * @param minHeight The height in dp to store on overflow.
 * @param textHeightState The state variable receiving the height.
 */
class TextOverflowStateSetter(
    val minHeight: Float,
    val textHeightState: MutableState<Dp?>
) : Function1<TextLayoutResult, Unit> {

    override fun invoke(layoutResult: TextLayoutResult) {
        // The height is written only on overflow and never cleared, so it stays set after the text
        // fits again.
        if (layoutResult.hasVisualOverflow) {
            textHeightState.value = Dp(minHeight)
        }
    }
}
