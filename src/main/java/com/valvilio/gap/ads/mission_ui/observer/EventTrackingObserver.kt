/*
 * Flushes cached tracking events whenever the bound lifecycle owner pauses. bindActivity wraps the
 * given view model in a new observer and registers it, so each ON_PAUSE of that owner calls
 * sendCacheEvents.
 */
package com.valvilio.gap.ads.mission_ui.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.valvilio.gap.ads.mission_ui.viewmodel.EventTrackingViewModel

class EventTrackingObserver(val viewModel: EventTrackingViewModel) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(@Suppress("UNUSED_PARAMETER") owner: LifecycleOwner) {
        viewModel.sendCacheEvents()
    }

    companion object {
        /**
         * Each call registers a separate observer, so binding the same owner twice sends cached
         * events twice per pause.
         */
        fun bindActivity(lifecycleOwner: LifecycleOwner, viewModel: EventTrackingViewModel) {
            EventTrackingObserver(viewModel).apply {
                lifecycleOwner.lifecycle.addObserver(this)
            }
        }
    }
}
