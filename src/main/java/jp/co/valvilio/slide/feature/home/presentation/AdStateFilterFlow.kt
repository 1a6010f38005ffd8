/*
 * Lets a downstream collector receive the source Boolean flow through AdStateFilterCollector,
 * collecting the source again on every collect call.
 */
package jp.co.valvilio.slide.feature.home.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdStateFilterFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(AdStateFilterCollector(collector))
    }
}
