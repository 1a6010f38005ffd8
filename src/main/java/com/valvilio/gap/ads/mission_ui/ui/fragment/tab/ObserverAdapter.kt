/*
 * Wraps a Kotlin function as a lifecycle Observer that forwards each value to it; equality and
 * hash follow the wrapped function, so two wrappers of one function compare equal and hash alike.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.tab

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter compares by its delegate, not only another
        // ObserverAdapter.
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
