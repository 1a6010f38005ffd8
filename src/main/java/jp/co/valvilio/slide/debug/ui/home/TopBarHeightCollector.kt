package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.max

private class TopBarHeightCollector(private val density: Density, private val minHeight: Float, private val maxHeight: Float, private  val state: MutableState<Dp>) : FlowCollector<Int>{
    /**
     * value is a pixel scroll offset, and the bar shrinks by the same amount in dp. With maxHeight
     * 120 and 50dp scrolled, the height is 70. With 80dp scrolled it would be 40, so minHeight 56
     * applies.
     */
    override suspend fun emit(value: Int) {
        // normalize the height
        val normalizedHeight = with(density) { value.toDp() }.value * -1;
        // calculate the expected appbar height
        val expectedAppBarHeight = maxHeight + normalizedHeight

        // keep the height from going below the assigned min value
        state.value = Dp(max(minHeight, expectedAppBarHeight))
    }
}
