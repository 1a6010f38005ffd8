/*
 * Adapts a plain function into a LiveData Observer that forwards each value to that function.
 */
package jp.co.valvilio.sps.web.webview

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Two adapters are equal when they wrap the same function, which keeps equals consistent with
     * hashCode.
     */
    override fun equals(other: Any?) = function == (other as? Observer<*> as? FunctionAdapter)?.getFunctionDelegate()

    override fun hashCode() = function.hashCode()
}
