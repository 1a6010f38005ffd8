/*
 * Wraps a Kotlin lambda as a LiveData Observer and forwards each changed value to it. Equality and
 * hash code follow the wrapped lambda, so two adapters around the same lambda count as the same
 * observer.
 */
package jp.co.valvilio.slide.feature.lockscreen

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class LockScreenObserverAdapter : Observer<Any?>, FunctionAdapter {

    private val function: (Any?) -> Unit

    constructor(function: (Any?) -> Unit) {
        this.function = function
    }

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
