/*
 * Forwards only true values to the downstream collector; false values are dropped, so nothing is
 * emitted for them.
 */
package jp.co.valvilio.slide.feature.home

import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentSetupComposeFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
