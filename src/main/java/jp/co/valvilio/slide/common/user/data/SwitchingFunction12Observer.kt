/*
 * Adapts a SwitchingFunction12 to a lifecycle Observer, passing each changed value straight to it.
 */
package jp.co.valvilio.slide.common.user.data

import androidx.lifecycle.Observer

import unnamed.SwitchingFunction12

class SwitchingFunction12Observer(private val function: SwitchingFunction12) : Observer<Any?> {
    override fun onChanged(newValue: Any?) {
        function.invoke(newValue)
    }
}
