/*
 * Adapts a SwitchingFunction12 into a LiveData Observer, and every changed value is passed
 * straight to that function.
 */
package jp.co.valvilio.slide.feature.home.videoreward

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import unnamed.SwitchingFunction12

internal class VideoRewardAdActivitySamObserver(
    private val function: SwitchingFunction12
) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate = function

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }
    /**
     * Equal to any Observer that is also a FunctionAdapter with the same delegate, whatever its
     * class. hashCode uses the same function, so equal wrappers hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        } else {
            return this.function == other.functionDelegate
        }
    }
    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
