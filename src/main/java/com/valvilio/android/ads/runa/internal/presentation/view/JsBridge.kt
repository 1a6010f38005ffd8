/*
 * Receives messages from WebView JavaScript through postMessage, parses each one into a
 * RenderState and forwards every known state type to one Listener method. Empty text, "undefined"
 * in any letter case, and text that fails to parse all become null and are dropped. Every event
 * except register is posted through runOnUIThread.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.webkit.JavascriptInterface
import com.valvilio.android.ads.core.util.runOnUIThread
import com.valvilio.android.ads.runa.common.gson.ConverterUtil
import com.valvilio.android.ads.runa.internal.domain.model.RenderState
import java.util.Locale

internal class JsBridge(private val listener: Listener) {

    interface Listener {
        fun onRegister()
        fun onExpand()
        fun onCollapse()
        fun onUnfilled()
        fun onJSError(message: String?)
        fun onReceivedVideo()
        fun onLoadedVideo()
    }

    fun dispatch(state: RenderState?) {
        // Null covers both a missing state and a message that could not be parsed.
        if (state == null) return
        when (state.type) {
            // onRegister runs on the calling thread, which for postMessage is the WebView's
            // JavaScript thread.
            RenderState.Type.REGISTER -> listener.onRegister()
            RenderState.Type.EXPAND -> runOnUIThread { listener.onExpand() }
            RenderState.Type.COLLAPSE -> runOnUIThread { listener.onCollapse() }
            RenderState.Type.UNFILLED -> runOnUIThread { listener.onUnfilled() }
            RenderState.Type.PREPARE_VIDEO -> runOnUIThread { listener.onReceivedVideo() }
            RenderState.Type.LOADED_VIDEO -> runOnUIThread { listener.onLoadedVideo() }
            // The message field may be null, which is why the listener takes String?.
            RenderState.Type.JS_ERROR -> runOnUIThread { listener.onJSError(state.message) }
            else -> {}
        }
    }

    @JavascriptInterface
    fun postMessage(message: String) {
        dispatch(if (message.isNotEmpty() && message.uppercase(Locale.getDefault()) != "UNDEFINED") {
            try {
                ConverterUtil.convert(message, RenderState::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        })
    }
}
