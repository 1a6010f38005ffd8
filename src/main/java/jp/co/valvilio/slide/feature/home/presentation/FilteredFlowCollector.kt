package jp.co.valvilio.slide.feature.home.presentation

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that only forwards `true` values to the underlying [collector].
 */
class FilteredFlowCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T must be Boolean; any other value or null throws on this cast.
        if (value as Boolean) {
            collector.emit(value)
        }
    }
}
