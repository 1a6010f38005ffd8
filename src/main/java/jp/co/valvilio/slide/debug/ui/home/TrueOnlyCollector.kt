/*
 * Forwards only true values to the wrapped collector and silently drops false ones.
 */
package jp.co.valvilio.slide.debug.ui.home

import kotlinx.coroutines.flow.FlowCollector

internal class TrueOnlyCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
