/*
 * Marks the video as completed and moves the top ad view into the second slot, clearing the first.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.view.View
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class VideoCompletedCollector(
    private val homeFragment: HomeFragment,
    private val videoCompleted: MutableState<Boolean>,
    private val firstView: MutableState<View?>,
    private val secondView: MutableState<View?>
) : FlowCollector<Boolean> {

    /**
     * The value is never read, so false values must be filtered out upstream, as TrueOnlyFlow
     * does.
     */
    override suspend fun emit(value: Boolean) {
        videoCompleted.value = true
        firstView.value = null
        secondView.value = HomeFragment.topAdViewOf(homeFragment)
    }
}
