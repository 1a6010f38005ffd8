/*
 * Accumulates script text appended in pieces and sends the combined script to the WebView in one
 * executeJavaScript call.
 */
package com.valvilio.android.ads.core.util

import android.webkit.WebView
import java.io.StringWriter

class JavaScriptExecutor(
    private val webView: WebView,
    private val initialSize: Int = 0
) {
    /**
     * An initialSize of 0 keeps the default buffer size.
     */
    private val writer = if (initialSize == 0) StringWriter() else StringWriter(initialSize)

    fun StringWriter.size() = toString().length

    fun append(stg: String) : JavaScriptExecutor {
        writer.write(stg)
        return this
    }

    fun execute() {
        val script = this.toString()
        // An empty buffer sends nothing.
        if (script.isNotEmpty()) {
            webView.executeJavaScript(script)
        }
    }

    override fun toString(): String {
        return writer.toString()
    }
}
