/*
 * Adapts a one-argument Kotlin function to a LiveData Observer. Equality and hash code follow the
 * wrapped function, so two adapters around the same function compare equal and hash alike.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.lifecycle.Observer

internal class ObserverFunctionAdapter(
    private val function: kotlin.jvm.functions.Function1<Any?, Unit>
) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is kotlin.jvm.internal.FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }
}
