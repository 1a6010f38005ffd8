/*
 * Adapts a CallbackDispatcher3 to an androidx Observer, forwarding each changed value to it
 * unchanged.
 */
package jp.co.valvilio.slide.feature.pointhistory

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import unnamed.CallbackDispatcher3

class ObserverAdapter(
    private val function: CallbackDispatcher3
) : Observer<Object?>, FunctionAdapter {
    override fun onChanged(value: Object?) {
        function.invoke(value)
    }

    /**
     * Equality and hashCode both follow the wrapped delegate, so separate adapters around the same
     * function compare equal.
     */
    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) {
        function == other.getFunctionDelegate()
    } else {
        false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
