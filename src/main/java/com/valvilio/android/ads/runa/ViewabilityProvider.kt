package com.valvilio.android.ads.runa

import android.view.View
import com.valvilio.android.ads.runa.internal.di.DependencyContainer

/**
 * Measures the viewability of a publisher's own view: once the view is seen, the url is sent and
 * the listener told.
 */
object ViewabilityProvider {

    interface ViewabilityListener {
        fun onEstablished()
    }

    private val binder by lazy {
        DependencyContainer.OmViewBinderHolder.omViewBinder
            ?: DependencyContainer.OmViewBinderHolder.create().also { DependencyContainer.OmViewBinderHolder.omViewBinder = it }
    }

    @JvmStatic
    fun register(view: View, url: String, listener: ViewabilityListener?) {
        binder.bindOmView(view, url, listener, null)
    }

    @JvmStatic
    fun unregister(view: View) {
        binder.bindView(view)
    }
}
