/*
 * Drives the WebView of one banner ad spot. It reshapes ad HTML before loading, runs an
 * accumulated setup script each time a page finishes, starts a timeout when a page starts, and
 * logs console output, alerts and load errors tagged with the spot id. For the timeout to be
 * scheduled, setTimeOutListener must be called before loading. For extra script to run,
 * appendScript must be called before the page finishes. An integer state set from outside gates
 * the video viewability calls, which act only when it equals 2.
 */
package com.valvilio.android.ads.runa.internal.presentation.viewmodel

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.util.Size
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.core.util.executeJavaScript
import com.valvilio.android.ads.runa.internal.domain.model.AdSizeType
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.EventChannel
import com.valvilio.android.ads.runa.internal.presentation.view.RunaBaseWebView
import com.valvilio.android.ads.runa.internal.util.DelayedTask
import com.valvilio.android.ads.runa.internal.util.DelayedTaskImpl

internal class RunaBannerWebClient(
    val mAdSpotId: String,
    videoViewabilityUseCase: EventChannel<Boolean>,
    timeOutObserver: DelayedTask = DelayedTaskImpl()
) : RunaBaseWebView.BaseWebViewClient() {

    val state: Int
        get() = _state

    /**
     * The constructor argument is held through a lazy delegate, so the first read returns that
     * same channel.
     */
    val videoViewabilityUseCase by lazy { videoViewabilityUseCase }

    val timeOutObserver by lazy { timeOutObserver }

    val isTimeOutExpired: Boolean
        get() = timeOutObserver.isNotified()

    // Starts as a copy of the companion's builder, so appended scripts stay with this client
    private var scriptBuffer = StringBuilder(initScript)

    /**
     * Starts at -1 and changes only through setState; the only reads in this class are the checks
     * against 2.
     */
    private var _state: Int = -1

    private var pendingListener: DelayedTask.Listener? = null

    /**
     * A default of 5000 ms, used by onPageStarted unless setTimeOutListener supplied another
     * value.
     */
    private var timeoutMillis: Long = 5 * 1000L

    internal fun resetVideoViewability() {
        // Any other state, including the initial -1, leaves the channel untouched.
        if (state == 2) {
            videoViewabilityUseCase.clear()
        }
    }

    fun startTimeOut() {
        timeOutObserver.reset()
    }

    fun appendScript(js: String) {
        scriptBuffer.append(js)
    }

    /**
     * Null and empty input both yield null; any other input has its async marker removed.
     */
    fun removeAsyncAttributeOrNull(html: String?): String? =
        if (!html.isNullOrEmpty()) removeAsyncAttribute(html) else null

    fun wrapScriptTag(jsUrl: String): String {
        return if (jsUrl.isNotBlank()) "<script src=\"" + jsUrl + "\"></script>" else ""
    }

    fun removeAsyncAttribute(html: String): String {
        return if (html.isNotEmpty()) {
            // Only the exact sequence quote, space, async, closing bracket is rewritten, so
            // <script src="a.js" async> becomes <script src="a.js">. Forms such as async="true" or
            // a single-quoted src are left as is.
            html.replace("\" async>", "\">")
        } else {
            html
        }
    }

    fun computeDensityScale(
        initialAdSize: AdSizeType,
        bidAdSize: Size
    ): Int {
        // Every size type takes the same branch: screen density times 100, truncated toward zero,
        // so a density of 2.625 gives 262.
        return when (initialAdSize) {
            AdSizeType.DEFAULT,
            AdSizeType.ASPECT_FIT,
            is AdSizeType.CUSTOM,
            is AdSizeType.UNSAFE_CUSTOM -> (Env.data.density * 100).toInt()
        }
    }

    override fun onPageCommitVisible(webView: WebView?, url: String?) {
        // nop
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        webView?.let {
            // The buffer is never cleared, so every finished load reruns the init script plus
            // everything appended so far. A null webView skips the run.
            it.executeJavaScript(scriptBuffer.toString())
        }
    }

    fun wrapInHtmlDocument(html: String): String? {
        // Both checks are case-sensitive substring searches, so either word can also match page
        // text or attribute values. When neither word is present, the fragment is wrapped in a
        // full document.
        if (-1 == html.indexOf("html", 0) && -1 == html.indexOf("body", 0)) {
            return "<!DOCTYPE html><head><title>Rakuten Ads</title></head><body>" + html + "</body></html>"
        }
        // When both words are present, the HTML is returned unchanged. When exactly one is
        // present, as in "<html><p>x</p></html>", the method falls through to null.
        if (-1 < html.indexOf("html", 0) && -1 < html.indexOf("body", 0)) {
            return html
        }
        return null
    }

    fun subscribeVideoVisible(tag: String, onVideoVisible: (Boolean) -> Unit) {
        if (state == 2) {
            videoViewabilityUseCase.subscribe(tag, onVideoVisible)
        }
    }

    fun setState(state: Int) {
        this._state = state
    }

    fun setTimeOutListener(listener: DelayedTask.Listener, millis: Long) {
        this.pendingListener = listener
        this.timeoutMillis = millis
    }


    companion object {

        /**
         * Shared by all instances. Each client copies its contents at construction, so later
         * changes to this builder reach only clients created afterwards.
         */
        val initScript: StringBuilder =
            StringBuilder().append("var meta = document.createElement('meta');")
                .append("meta.setAttribute('name', 'viewport'); ")
                .append("meta.setAttribute('content', 'width=device-width, initial-scale=1.0, user-scalable=no');")
                .append("document.getElementsByTagName('head')[0].appendChild(meta);")
                .append("var style = document.createElement('style');")
                .append("style.type = 'text/css';")
                .append("style.innerHTML = ' a { -webkit-tap-highlight-color: rgba(0, 0, 0, 0); }';")
                .append("document.getElementsByTagName('head')[0].appendChild(style);")
                .append("document.getElementsByTagName('body')[0].style.margin=0;")
                .append("var div = document.getElementsByClassName('rdn-ad-main-content')[0];")
                .append("div.setAttribute(\"style\", \"width:99.8%;\");")
    }

    override fun onConsoleMessage(message: ConsoleMessage?) {
        if (null != message) {
            val messageLevel = message.messageLevel()
            val logMsg = "[Runa Banner Ad $mAdSpotId] console : " + message.lineNumber() + ": ${message.message()}"
            // WARNING and ERROR map to their matching log levels; every other level, such as LOG
            // or DEBUG, is logged as info.
            when (messageLevel) {
                ConsoleMessage.MessageLevel.WARNING -> Logger.warn(logMsg)
                ConsoleMessage.MessageLevel.ERROR -> Logger.error(logMsg)
                else -> {
                    Logger.info(logMsg)
                }
            }
        }
    }

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ) {
        // Only logs the alert; a null message produces no output.
        message?.let {
            Logger.warn("AdSpotId " + mAdSpotId + " JsAlert : " + it);
        }
    }

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        // Without a prior setTimeOutListener call nothing is scheduled. Otherwise the stored
        // listener is scheduled for timeoutMillis, which is 5000 by default.
        pendingListener?.let {
            timeOutObserver.schedule(it, timeoutMillis)
        }
    }

    override fun onReceivedError(webview: WebView?, code: Int, description: String?, failingUrl: String?) {
        // The URL and the description are logged as separate entries, each only when it is
        // non-null.
        failingUrl?.let {
            Logger.error("AdSpotId " + mAdSpotId + " received error(request) : (" + code + ") url:" + it)
        }
        description?.let {
            Logger.error("AdSpotId " + mAdSpotId + " received error : (" + code + ") " + it)
        }
    }

    @SuppressLint("NewApi")
    override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Unlike the older overload, these entries carry no ad spot id.
        request?.let {
            Logger.error("WebView received error(request) : " + it.url)
        }
        error?.let {
            Logger.error("WebView received error : code:" + it.errorCode + " / " + it.description)
        }
    }

    @SuppressLint("NewApi")
    override fun onReceivedHttpError(
        webview: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // Only request details are logged; the response and its status code are not.
        request?.let {
            val logMsg = ("AdSpotId " + mAdSpotId + " received http error(request) : "
                    + "isRedirect:" + it.isRedirect
                    + " / url:" + it.url
                    )
            Logger.error(logMsg)
        }
    }

}
