/*
 * Wraps an Int flow so that its collector gets values only while the list state shows item 0
 * first.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilteredFirstItemFlow(private val flow: Flow<Int>, private val state: LazyListState): Flow<Int>{
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(FilterFirstItemCollector(collector, state))
    }

}
