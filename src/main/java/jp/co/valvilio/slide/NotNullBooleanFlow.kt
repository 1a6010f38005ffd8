/*
 * Presents a StateFlow of Any? as a Flow<Boolean> by collecting it through
 * NotNullBooleanCollector, which skips null states.
 */
package jp.co.valvilio.slide

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class NotNullBooleanFlow(
    private val source: StateFlow<Any?>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Never completes on its own, because collecting a StateFlow never completes.
        source.collect(NotNullBooleanCollector(collector))
    }
}
