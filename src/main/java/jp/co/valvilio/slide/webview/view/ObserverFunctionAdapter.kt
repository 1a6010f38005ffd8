/*
 * Turns a one-argument function into a LiveData Observer that forwards each changed value to it.
 * Two adapters are equal when they wrap equal functions, so rebuilding one from the same function
 * gives a match.
 */
package jp.co.valvilio.slide.webview.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) = function(value)
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    override fun hashCode() = function.hashCode()
}
