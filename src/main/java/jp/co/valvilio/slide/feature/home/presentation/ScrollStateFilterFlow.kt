/*
 * Wraps a Boolean flow so that each collector receives only its true values through
 * ScrollStateFilterCollector.
 */
package jp.co.valvilio.slide.feature.home.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScrollStateFilterFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ScrollStateFilterCollector(collector))
    }
}
