/*
 * Serves three Compose callbacks through one function, chosen by `kind`. Kind 0 stores a string
 * and sets the flag to true, and kind 1 draws content with faded edges. Other kinds store a string
 * and set a date only if none is set. The input and both states must hold the types each branch
 * casts to, or the cast throws.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

import jp.co.valvilio.slide.feature.search.common.NOW

import kotlinx.datetime.LocalDateTime

class UiStateHandler(
    val state: MutableState<Any?>,
    val flagState: MutableState<Any?>,
    val kind: Int, // 0: url selection, 1: edge fade drawing, else: id selection
) : Function1<Any, Unit> {
    override fun invoke(input: Any) {
        when (kind) {
            0 -> {
                val it = input as String
                state.value = it
                flagState.value = true
            }
            1 -> {
                val scope = input as ContentDrawScope
                // Content is drawn first, so the DstIn rectangle below masks it and keeps content
                // only where the gradient is opaque.
                scope.drawContent()

                val topStops = if (state.value as Boolean) {
                    arrayOf(Pair(0f, Color.Transparent), Pair(0.15f, Color.Black))
                } else {
                    arrayOf(Pair(0f, Color.Black))
                }
                val bottomStops = if (flagState.value as Boolean) {
                    // Example: with both flags true, the stops run transparent at 0, black at 0.15
                    // and 0.85, and transparent at 1, so the top and bottom 15% fade out. With
                    // both false the brush is solid black and the content is unchanged.
                    arrayOf(Pair(0.85f, Color.Black), Pair(1.0f, Color.Transparent))
                } else {
                    arrayOf(Pair(1.0f, Color.Black))
                }
                scope.drawRect(
                    brush = Brush.verticalGradient(*(topStops + bottomStops)),
                    blendMode = BlendMode.DstIn
                )
            }
            else -> {
                val it = input as String
                state.value = it
                // An existing date is kept, and only a null is replaced with NOW.
                if (flagState.value as LocalDateTime? == null)
                    flagState.value = NOW
            }
        }
    }
}
