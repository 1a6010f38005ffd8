/*
 * Gives static entry points for sending tracking events, and each call looks up the event sender
 * from ModuleRegistry through ServiceLocator. The plain methods pass events to a new
 * EventTrackingModule together with the registry's coroutine scope. The suspend variants call the
 * sender directly in the caller's coroutine. The WebView error helpers turn resource, HTTP and SSL
 * errors into an EventItem with type, description, code and URL extras, then send it through
 * sendEvent. Exceptions from the lookup or the send are caught and dropped, so tracking failures
 * do not reach the caller.
 */
package com.valvilio.gap.ads.mission_core.internal

import android.net.http.SslError
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.valvilio.gap.ads.mission_core.api.request.tracking.Events
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.di.ServiceLocator
import com.valvilio.gap.ads.mission_core.modules.EventTrackingModule
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry

object SdkModuleApi {
    /**
     * Any exception from the registry lookup, the module creation or the send is caught and
     * dropped, and the caller gets no sign of the failure.
     */
    @JvmStatic
    public fun sendEvent(eventItem: EventItem) {
        try {
            val registry = ServiceLocator.appContainer.getProvider(ModuleRegistry::class.java)
            val eventTrackingSender = registry.eventTrackingSenderLazy.value
            EventTrackingModule(eventTrackingSender, ModuleRegistry.coroutineScope()).sendEvent(eventItem)
        } catch (e: Exception) {
            // tracking failures are ignored
        }
    }

    @JvmStatic
    suspend fun sendEventInCoroutine(eventItem: EventItem) {
        // Wraps the single item in an Events list, so it goes out through the same batch call as
        // sendEventsInCoroutine. The caller's coroutine waits for that call to finish.
        invokeInCoroutine{
            val registry = ServiceLocator.appContainer.getProvider(ModuleRegistry::class.java)
            val eventTrackingSender = registry.eventTrackingSenderLazy.value
            eventTrackingSender.sendTrackingEvents(Events(listOf(eventItem)))
        }
    }

    /**
     * Works like sendEvent, but passes a whole Events batch to the module.
     */
    @JvmStatic
    fun sendEvents(events: Events) {
        try {
            val registry = ServiceLocator.appContainer.getProvider(ModuleRegistry::class.java)
            val eventTrackingSender = registry.eventTrackingSenderLazy.value
            EventTrackingModule(eventTrackingSender, ModuleRegistry.coroutineScope()).sendEvents(events)
        } catch (e: Exception) {
            // tracking failures are ignored
        }
    }

    @JvmStatic
    suspend fun sendEventsInCoroutine(events: Events) {
        invokeInCoroutine{
            val registry = ServiceLocator.appContainer.getProvider(ModuleRegistry::class.java)
            val eventTrackingSender = registry.eventTrackingSenderLazy.value
            eventTrackingSender.sendTrackingEvents(events)
        }
    }

    @JvmStatic
    fun sendWebError(
        eventName: String,
        error: WebResourceError?,
        request: WebResourceRequest?,
    ) {
        val item = EventItem.createItem(eventName)
        item.addExtra("type", "onReceivedError")
        // A null error or request is turned into the text "null" by the safe call and toString()
        // instead of skipping the extra, so all four extras are always set.
        item.addExtra("description", error?.description.toString())
        item.addExtra("errorCode", error?.errorCode.toString())
        item.addExtra("errorUrl", request?.url.toString())
        // send error
        sendEvent(item)
    }

    @JvmStatic
    fun sendWebHttpError(
        eventName: String,
        errorResponse: WebResourceResponse?,
        request: WebResourceRequest?
    ) {
        val item = EventItem.createItem(eventName)
        item.addExtra("type", "onReceivedHttpError")
        item.addExtra("description", errorResponse?.reasonPhrase.toString())
        item.addExtra("errorCode", errorResponse?.statusCode.toString())
        item.addExtra("errorUrl", request?.url.toString())
        sendEvent(item)
    }

    @JvmStatic
    fun sendWebSslError(
        eventName: String,
        error: SslError?,
        view: WebView?
    ) {
        val item = EventItem.createItem(eventName)
        item.addExtra("type", "onReceivedSslError")
        // error?.toString() is null when error is null, and the second toString() turns that null
        // into the text "null".
        item.addExtra("description", error?.toString().toString())
        item.addExtra("errorCode", error?.primaryError.toString())
        // The URL is read from the WebView's current URL, because this method receives no request.
        item.addExtra("errorUrl", view?.url.toString())
        sendEvent(item)
    }
    /**
     * Runs the given suspend block and drops any Exception it throws. Both coroutine senders use
     * it.
     */
    private suspend fun invokeInCoroutine(
        coroutine: suspend () -> Unit
    ) {
        try {
            coroutine()
        } catch (_ : Exception) {
            // NO OPS
        }
    }
}
