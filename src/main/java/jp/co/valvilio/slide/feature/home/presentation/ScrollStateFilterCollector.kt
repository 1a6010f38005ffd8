/*
 * Forwards only true values to the wrapped collector and silently drops every false emission from
 * upstream.
 */
package jp.co.valvilio.slide.feature.home.presentation

import kotlinx.coroutines.flow.FlowCollector

class ScrollStateFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        collector.emit(value)
    }
}
