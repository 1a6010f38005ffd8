/*
 * Adapts a MainActivityFunction into a LiveData Observer that passes each changed value to that
 * function. Through FunctionAdapter it exposes the wrapped function, so two adapters that wrap the
 * same function are treated as equal.
 */
package jp.co.valvilio.slide

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

import unnamed.MainActivityFunction

internal class MainActivityObserverAdapter(
    private val function: MainActivityFunction
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Equal to any observer adapter that wraps the same function.
    override fun equals(other: Any?): Boolean {
        // Both interfaces are required; any other observer, or any non-observer, is never equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Matches equals: adapters that are equal wrap equal functions, so their hashes agree.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
