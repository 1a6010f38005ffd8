/*
 * Wraps each observer so that a value reaches observers at most once. setValue raises a shared
 * pending flag, and the first wrapped observer to see the change clears it and forwards the value.
 */
package jp.co.valvilio.sps.web.common

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

/*
*   LiveData that delivers each value set on it only once.
*/
class SingleLiveEvent<T> :  MutableLiveData<T>() {

        private val pending = AtomicBoolean(false)

        @MainThread
        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

            super.observe(owner, Observer<T> {
                // Because the flag is shared, only one of several observers receives each value.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(it)
                }
            })
        }

        @MainThread
        override fun setValue(t: T?) {
            pending.set(true)
            super.setValue(t)
        }

        companion object
}
