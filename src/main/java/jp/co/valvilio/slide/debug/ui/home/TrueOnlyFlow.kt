package jp.co.valvilio.slide.debug.ui.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the true values of the wrapped flow.
internal class TrueOnlyFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect subscribes to the wrapped flow again.
        flow.collect(TrueOnlyCollector(collector))
    }
}
