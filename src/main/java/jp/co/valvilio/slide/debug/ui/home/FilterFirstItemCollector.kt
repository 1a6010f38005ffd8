package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

private class FilterFirstItemCollector(private val collector: FlowCollector<Int>,private val state: LazyListState) : FlowCollector<Int>{
    /**
     * Offsets that arrive after item 0 leaves the top are dropped, not forwarded.
     */
    override suspend fun emit(value: Int) {
        // pass values on only while the first item is the first visible one
        if (state.firstVisibleItemIndex == 0) collector.emit(value)
    }
}
