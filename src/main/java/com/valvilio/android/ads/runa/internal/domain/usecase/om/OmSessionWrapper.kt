/*
 * Forwards each OmSession call to the repository one to one. The only exceptions are setEnabled,
 * which maps to setActive, and setVersion, which guards against empty input.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.om

import android.content.Context
import android.webkit.WebView
import com.valvilio.android.ads.runa.internal.domain.repository.OmTrackingRepository

/**
 * Adapts OmTrackingRepository to OmSession. The version accessors read and write the repository's session
 * id.
 */
internal class OmSessionWrapper(private val repository: OmTrackingRepository) : OmSession {

    /**
     * Returns whatever session id the repository holds right now.
     */
    override fun getVersion(): String = repository.sessionId

    override fun setVersion(url: String) {
        // An empty string is ignored, so the previous session id stays in place.
        if (url.isNotEmpty()) repository.sessionId = url
    }

    override fun setEnabled(enabled: Boolean) {
        repository.setActive(enabled)
    }

    override fun activate(context: Context) = repository.activate(context)

    override fun finish() = repository.finish()

    override fun isActive(): Boolean = repository.isActive()

    override fun loadedAd() = repository.loadedAd()

    override fun occurredImp() = repository.occurredImp()

    override fun start(webView: WebView) = repository.start(webView)
}
