/*
 * Holds a process-wide flag that marks setup as done. init hands Env.init a callback that, through
 * ThreadDispatcher, starts Track and first touches ApplicationObserver, which triggers its init.
 * The flag is set once Env.init returns.
 */
package com.valvilio.android.ads.runa.internal.application

import android.content.Context
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.runa.internal.util.concurrent.ThreadDispatcher
import com.valvilio.android.ads.runa.track.Track

internal class InitState {

  companion object {
    private var initialized = false

    fun reset() {
      initialized = false
    }

    fun init(context: Context) {
      Env.init(context) {
        ThreadDispatcher.execute {
          Track.init(context, "1.12.3")
          // touching the object starts the lifecycle observer
          ApplicationObserver
        }
      }
      setState(true)
    }

    fun setState(value: Boolean) {
      initialized = value
    }

    fun isInitialized() = initialized
  }

}
