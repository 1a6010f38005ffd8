/*
 * Flow collector that casts each value to Boolean?, drops nulls and forwards the rest.
 */
package jp.co.valvilio.slide

import kotlinx.coroutines.flow.FlowCollector

class NotNullBooleanCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any?> {

    /**
     * A non-Boolean value throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        (value as Boolean?)?.let { collector.emit(it) }
    }
}
