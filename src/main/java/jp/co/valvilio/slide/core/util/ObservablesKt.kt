@file:JvmName("ObservablesKt")

package jp.co.valvilio.slide.core.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Immediately subscribes to this flow when called.
 *
 * Note:- Observation is stopped while the lifecycle owner is below the STARTED state
 *
 * @param immediateMainDispatcher the main dispatcher that is immediate in case the current
 * dispatcher is likewise immediate. This is important for dispatch ordering.
 * @param collector the callback to be invoked when a new element is emitted in the flow.
 */
fun Flow<Any?>.observeImmediate(
    lifecycleOwner: LifecycleOwner,
    immediateMainDispatcher: MainCoroutineDispatcher,
    collector: FlowCollector<Any?>,
) {
    lifecycleOwner.lifecycleScope.launch {
        // Collection is cancelled below STARTED and restarted on each return, so cold flows emit
        // again from the start.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The immediate dispatcher runs the collector without re-posting when already on the
            // main thread, keeping emission order.
            withContext(immediateMainDispatcher) {
                this@observeImmediate.collect(collector)
            }
        }
    }
}
