/*
 * A cold Boolean Flow that, on each collection, collects the upstream through a collector that
 * lets only true values pass.
 */
package jp.co.valvilio.slide.feature.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentSetupComposeFilter(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(HomeFragmentSetupComposeFilterCollector(collector))
    }
}
