package com.valvilio.android.ads.runa.internal.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valvilio.android.ads.core.util.JavaScriptExecutor
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView

/**
 * The web view that an ad renders in (the base of [AdWebView]). It hands the page's events to
 * the behaviour listener set by [setBehaviorListener] and to its own open callbacks, and takes
 * the page script's render messages through [JsBridge] (named [JS_BRIDGE_NAME] in the page).
 *
 * @param hardwareAccelerated draws on a hardware layer when true, else on a software layer
 * @param onTouch receives every touch on the view
 * @param stateListener told when the web view's renderer has gone
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
internal abstract class RunaBaseWebView(
    context: Context,
    hardwareAccelerated: Boolean,
    private val onTouch: ((MotionEvent) -> Unit)?,
    private val stateListener: AdStateListener?
) : WebView(context), JsBridge.Listener {

    enum class VideoState { PREPARE, READY }

    /** The page and console callbacks a web client may take; every one does nothing by default. */
    abstract class BaseWebViewClient {
        open fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {}
        open fun onPageCommitVisible(webView: WebView?, url: String?) {}
        open fun onPageFinished(webView: WebView?, url: String?) {}
        open fun onReceivedError(webview: WebView?, code: Int, description: String?, failingUrl: String?) {}
        open fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {}
        open fun onReceivedHttpError(webview: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {}
        open fun onConsoleMessage(message: ConsoleMessage?) {}
        open fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?) {}
    }

    private var behaviorListener: BaseWebViewClient? = null

    init {
        setLayerType(if (hardwareAccelerated) View.LAYER_TYPE_HARDWARE else View.LAYER_TYPE_SOFTWARE, null)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setSupportMultipleWindows(true)
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        addJavascriptInterface(JsBridge(this), JS_BRIDGE_NAME)
        onTouch?.let { informer -> setOnTouchListener { view, event -> forwardTouch(informer, view, event) } }
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                behaviorListener?.onPageStarted(view, url, favicon)
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                behaviorListener?.onPageCommitVisible(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                behaviorListener?.onPageFinished(view, url)
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                behaviorListener?.onReceivedError(view, errorCode, description, failingUrl)
                this@RunaBaseWebView.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                behaviorListener?.onReceivedError(view, request, error)
                this@RunaBaseWebView.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                behaviorListener?.onReceivedHttpError(view, request, errorResponse)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                this@RunaBaseWebView.shouldOverrideUrlLoading(view, request)

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                this@RunaBaseWebView.shouldOverrideUrlLoading(view, url)

            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                stateListener?.onWebViewCrashed(parent as? AdView)
                return true
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                behaviorListener?.onConsoleMessage(consoleMessage)
                return true
            }

            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                behaviorListener?.onJsAlert(view, url, message, result)
                result?.confirm()
                return true
            }

            // A page that opens a new window (target=_blank, window.open) hands its link over.
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                onPopupWindow(view?.hitTestResult?.extra ?: "")
                return false
            }
        }
    }

    fun setBehaviorListener(listener: BaseWebViewClient?) {
        behaviorListener = listener
    }

    /** Runs a script built by [writer] in this page; [initialSize] sizes its buffer. */
    fun writeJavaScript(initialSize: Int, writer: (JavaScriptExecutor) -> Unit) {
        writer(JavaScriptExecutor(this, initialSize))
    }

    /** Stops the page and releases the web view; it is not used again. */
    open fun kill() {
        stopLoading()
        setBehaviorListener(null)
        removeJavascriptInterface(JS_BRIDGE_NAME)
        destroy()
    }

    open fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {}
    open fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {}
    open fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false
    open fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
    open fun onPopupWindow(targetUrl: String) {}

    abstract fun onReceivedRegister()
    abstract fun onReceivedExpand()
    abstract fun onReceivedCollapse()
    abstract fun onReceivedUnfilled()
    abstract fun onReceivedJSError(message: String)
    abstract fun onReceivedVideoState(state: VideoState)

    override fun onRegister() = onReceivedRegister()
    override fun onExpand() = onReceivedExpand()
    override fun onCollapse() = onReceivedCollapse()
    override fun onUnfilled() = onReceivedUnfilled()
    override fun onJSError(message: String?) = onReceivedJSError(message ?: "")
    override fun onReceivedVideo() = onReceivedVideoState(VideoState.PREPARE)
    override fun onLoadedVideo() = onReceivedVideoState(VideoState.READY)

    companion object {
        /** The name the page script posts its render messages to (`postMessage`). */
        const val JS_BRIDGE_NAME = "runaAd"

        /** The description a web view gives a request it could not send through the proxy. */
        const val ERROR__NO_SUPPORTED_PROXIES = "net::ERR_NO_SUPPORTED_PROXIES"

        /** Hands a touch on to the motion informer; the touch is not consumed. */
        @JvmStatic
        fun forwardTouch(informer: (MotionEvent) -> Unit, view: View, event: MotionEvent): Boolean {
            informer(event)
            return false
        }
    }
}
