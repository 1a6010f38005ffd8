/*
 * Adapts a one-argument Kotlin function to a LiveData Observer that calls it on each change;
 * equality and hash come from the wrapped function, so two adapters around one function compare
 * equal.
 */
package jp.co.valvilio.slide.feature.home

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class HomeFragmentSamObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                this.function == other.getFunctionDelegate()
    }

    override fun hashCode() = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
