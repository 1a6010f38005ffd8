/*
 * Tracks when bound non-ad views become viewable and then sends each view's viewability URL once.
 * bindOmView subscribes an EventChannel under the view's hash code and stores the URL and listener
 * in the delegate's shared viewModelMap. When the channel emits that key, viewableCallback sends
 * the URL, notifies the listener and drops the entry. bindView removes a registration early by
 * clearing its channel. Construction requires the SDK to be initialized first.
 */
package com.valvilio.android.ads.runa.internal.presentation.viewmodel

import android.view.View
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.ViewabilityProvider
import com.valvilio.android.ads.runa.internal.application.InitState
import com.valvilio.android.ads.runa.internal.domain.delegate.AdActionDelegate
import com.valvilio.android.ads.runa.internal.domain.delegate.AdActionRegistryImpl
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.EventChannel
import com.valvilio.android.ads.runa.internal.presentation.view.BaseAdView
import com.valvilio.android.ads.runa.om.infrastructure.IOmNativeClient
import com.valvilio.android.ads.runa.track.Track

internal class ViewableProviderModel(
    ivp: AdActionDelegate
) : OmViewBinder {
    private val viewabilityDelegate = ivp

    /**
     * Throws IllegalStateException before any binding is possible, so createViewableProviderModel
     * fails the same way.
     */
    init {
        check(InitState.isInitialized()) {
            "Runa is not initialized. It must be call Runa.init(this) in onCreate() of the class that inherited Application."
        }
    }

    /**
     * Reports whatever error the send call hands back; the response body is ignored.
     */
    private val sendCallback: (Response<String>?, Error?) -> Unit = { _, error ->
        Track.error("", "", "ViewableProviderModel|sendViewable", error, "Send viewability failed.")
    }

    /**
     * Removing the entry after sending makes each registration fire at most once; later emissions
     * for that key find nothing.
     */
    private val viewableCallback: (String) -> Unit = { viewHash ->
        val data: ViewabilityData? = viewabilityDelegate.viewModelMap[viewHash]
        if (data != null) {
            viewabilityDelegate.adAction.send(data.url, null, sendCallback)
            data.listener?.onEstablished()
            viewabilityDelegate.viewModelMap.remove(viewHash)
        }
    }

    /**
     * Unregisters the view: it clears its channel subscription and deletes the map entry, and it
     * does nothing if the view was never bound.
     */
    override fun bindView(view: View) {
        val viewKey: String = view.hashCode().toString()
        val data: ViewabilityData? = viewabilityDelegate.viewModelMap[viewKey]
        if (data != null) {
            data.viewableUseCase.clear()
            viewabilityDelegate.viewModelMap.remove(viewKey)
        }
    }

    override fun bindOmView(
        view: View,
        url: String,
        listener: ViewabilityProvider.ViewabilityListener?,
        client: IOmNativeClient?
    ) {
        try {
            // A blank URL or a BaseAdView returns without registering anything, so no callback can
            // fire for them.
            if (url.isBlank()) return
            if (view is BaseAdView) {
                Logger.error("AdView can not be observed.")
                return
            }
            val viewKey: String = view.hashCode().toString()
            // With an OM client, the impression is recorded first and the viewability send comes
            // after it in the same callback.
            val callback = client?.let {
                val impressionCallback: (String) -> Unit = { viewHash ->
                    client.impressionOccurred()
                    viewableCallback(viewHash)
                }
                impressionCallback
            } ?: viewableCallback

            val omUseCase = viewabilityDelegate.getAdActionFor(view)
            omUseCase.subscribe(viewKey, callback)

            // A second call for the same view replaces the stored entry under the same hash key.
            viewabilityDelegate.viewModelMap[viewKey] = ViewabilityData(omUseCase, url, listener)
        } catch (e: Exception) {
            Track.error("", "", "ViewableProviderModel|startObserve", e)
        }
    }

    companion object {
        /**
         * Each call builds a fresh AdActionRegistryImpl as the delegate.
         */
        fun createViewableProviderModel(): OmViewBinder {
            return ViewableProviderModel(AdActionRegistryImpl())
        }
    }

    data class ViewabilityData(
        val viewableUseCase: EventChannel<String>,
        val url: String,
        val listener: ViewabilityProvider.ViewabilityListener?
    )
}
