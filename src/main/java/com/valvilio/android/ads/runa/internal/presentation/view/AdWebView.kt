/*
 * Loads a banner bid's HTML and turns messages from the ad's JavaScript (expand, collapse, video
 * states, unfilled, register) into render and error reports to a weakly held StatusCallback.
 * Progress is tracked by the view model's state (-1 after load or kill, 1 after expand, 2 after
 * video prepare) and by the halted and mediaLoaded flags. The halted flag stops later success
 * reports after a proxy error, collapse or timeout. initViewModel must run before anything that
 * touches viewModel; it also registers this view for a 5000 ms timeout. Viewability changes reach
 * the JavaScript only while state is 2.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.content.Context
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.internal.domain.model.AdSizeType
import com.valvilio.android.ads.runa.internal.domain.model.RenderState.Type
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import com.valvilio.android.ads.runa.internal.domain.usecase.status.LoadCallbackRegistrar
import com.valvilio.android.ads.runa.internal.domain.usecase.status.StatusCallback
import com.valvilio.android.ads.runa.internal.domain.usecase.status.StatusError
import com.valvilio.android.ads.runa.internal.presentation.viewmodel.RunaBannerWebClient
import com.valvilio.android.ads.runa.internal.util.DelayedTask
import java.lang.ref.WeakReference

internal open class AdWebView(
    context: Context,
    useJSObserver: Boolean = false,
    onTouchEvent: ((MotionEvent) -> Unit)? = null,
    onRenderStatusChanged: AdStateListener? = null
) : RunaBaseWebView(context, useJSObserver, onTouchEvent, onRenderStatusChanged), DelayedTask.Listener,
    LoadCallbackRegistrar<Bid> {
    /**
     * Held weakly so this view does not keep the callback alive; once it is collected, every
     * report is silently dropped.
     */
    var listener: WeakReference<StatusCallback<Bid>>? = null


    /**
     * Accessing this before initViewModel throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RunaBannerWebClient

    val state: Int
        inline get() = viewModel.state

    /**
     * Set by a proxy error, collapse or timeout, and cleared only when new data is loaded.
     */
    var halted: Boolean = false
        private set

    /**
     * True after expand or video ready, which stops onTimeout from reporting an error.
     */
    var mediaLoaded: Boolean = false
        private set


    private var viewable = false
    /**
     * "Visible" is sent only on a change from not viewable, while "hidden" is attempted on every
     * false.
     */
    val viewableCallback: (Boolean) -> Unit = {
        if (it) {
            if (!viewable) {
                notifyVisible()
            }
        } else {
            notifyHidden()
        }
    }

    val isExpanded: Boolean get() = viewModel.state == 1

    /**
     * The script is sent and the flag changed only in state 2. In any other state the call does
     * nothing, so viewable keeps its old value.
     */
    fun notifyHidden() {
        if (state == 2) {
            writeJavaScript(30, ViewableFalseSender)
            viewable = false
        }
    }

    fun notifyVisible() {
        if (state == 2) {
            writeJavaScript(30, ViewableTrueSender)
            viewable = true
        }
    }

    /**
     * detach runs first, while the view model is still active, so the hidden notice and
     * viewability reset happen before the callback is dropped and the state is set to -1.
     */
    override fun kill() {
        detach()
        registerCallback(null)
        viewModel.setState(-1)
        visibility = View.GONE

        super.kill()
    }

    /**
     * Routed through loadDataWithBaseURL so the empty check and state reset apply here too.
     */
    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        loadDataWithBaseURL(null, data, mimeType, encoding, null)
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        halted = false

        // Empty HTML is reported as a WebViewError and nothing is loaded. If
        // removeAsyncAttributeOrNull returns null, nothing is loaded and no error is reported.
        when (data.length) {
            0 -> listener?.get()?.onHandle(StatusError.WebViewError(ErrorDetail(message = "BannerAd - HTML source is empty."), true), null)
            else -> viewModel.removeAsyncAttributeOrNull(data)?.let { html ->
                viewModel.setState(-1)
                mediaLoaded = false

                super.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, historyUrl)
            }
        }
    }

    override
    /**
     * Only the proxy case is handled: a non-empty description equal to ERROR__NO_SUPPORTED_PROXIES
     * for a URL containing "ads.example". Every other error is ignored.
     */
    fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        if (!description.isNullOrEmpty() && !failingUrl.isNullOrEmpty() && failingUrl.indexOf(
                "ads.example"
            ) != -1 && description == ERROR__NO_SUPPORTED_PROXIES
        ) {

            halted = true

            // [Runa]RUNA does not support proxy.
            listener?.get()?.onHandle(Error.NETWORK_ERROR(ErrorDetail(message = "RUNA does not support proxy.")), null)

        }
    }

    override
    /**
     * Same proxy check as the older overload; a null error or request is ignored.
     */
    fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (error == null || request == null) {
            return
        }

        val url = request.url.toString()

        if (url.indexOf("ads.example") != -1 && error.getDescription() == ERROR__NO_SUPPORTED_PROXIES) {
            halted = true

            // [Runa]RUNA does not support proxy.
            listener?.get()?.onHandle(Error.NETWORK_ERROR(ErrorDetail(message = "RUNA does not support proxy.")), null)
        }
    }

    override fun registerCallback(callback: StatusCallback<Bid>?) {
        this.listener = callback?.let(::WeakReference)
    }

    /**
     * JavaScript errors are only logged; they do not halt the view or notify the listener.
     */
    override fun onReceivedJSError(message: String) {
        Logger.error("Received from JS : Error")
        Logger.error("Received a message : $message")
    }

    /**
     * Ignored once halted or while in video state 2. Otherwise, setting mediaLoaded means the
     * restarted timeout will not report an error.
     */
    override fun onReceivedExpand() {
        Logger.info("Received a message : Expand")

        when {
            halted -> return
            viewModel.state == 2 -> return
        }

        viewModel.setState(1)
        mediaLoaded = true

        viewModel.startTimeOut()
        listener?.get()?.onRenderStart(Type.EXPAND, this)
    }

    override fun onReceivedRegister() {
        listener?.get()?.onRenderStart(Type.REGISTER, this)
    }

    /**
     * Ignored after the timeout has expired. Otherwise, halting blocks later expand, video-ready
     * and unfilled messages, and the listener gets a COLLAPSE start followed by a RenderingError.
     */
    override fun onReceivedCollapse() {
        Logger.info("Received a message : Collapse")
        if (viewModel.isTimeOutExpired) {
            return
        }

        halted = true
        viewModel.startTimeOut()

        listener?.get()?.onRenderStart(Type.COLLAPSE, this)
        listener?.get()?.onHandle(StatusError.RenderingError(ErrorDetail(message = "Returns 'collapse' from JS.")), null)
    }

    override fun onReceivedVideoState(state: VideoState) {
        when (state) {
            // Not gated by halted. Entering state 2 enables the viewability notices and subscribes
            // viewableCallback.
            VideoState.PREPARE -> {
                Logger.info("Received a message : video")
                viewModel.setState(2)
                registerCallback()
                listener?.get()?.onRenderStart(Type.PREPARE_VIDEO, this)
            }

            VideoState.READY -> {
                Logger.info("Received a message : loaded_video")
                when {
                    halted -> return
                    else -> {
                        mediaLoaded = true
                        viewModel.startTimeOut()
                        listener?.get()?.onRenderStart(Type.LOADED_VIDEO, this)
                    }
                }
            }

            else -> {
                // no-op
            }
        }
    }

    /**
     * mediaLoaded stays false here, so if the restarted timeout fires while the view is not
     * halted, a TimeOutError follows the UNFILLED report.
     */
    override fun onReceivedUnfilled() {
        Logger.info("Received a message : Unfilled")
        when {
            halted -> return
            else -> {
                viewModel.startTimeOut()
                listener?.get()?.onRenderStart(Type.UNFILLED, this)
            }
        }
    }

    fun detach() {
        notifyHidden()
        viewModel.resetVideoViewability()
    }

    fun registerCallback() {
        // The subscription is keyed by this view's hash code as a string.
        viewModel.subscribeVideoVisible(hashCode().toString(), viewableCallback)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: ""
        if (url.isNotEmpty()) {
            // It is up to the listener what to do with the clicked url.
            onUrlRequested(url)
        }
        // Always true, so the WebView never navigates itself. A null request or empty URL is
        // dropped.
        return true
    }

    /**
     * Unlike the request overload, this one forwards the URL without an empty check.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        onUrlRequested(url)
        return true
    }

    /**
     * Clicked URLs reach the listener through onViewReady.
     */
    fun onUrlRequested(url: String) {
        listener?.get()?.onViewReady(this, url)
    }

    override fun onPopupWindow(targetUrl: String) {
        url
        if (targetUrl.isNotEmpty()) {
            // It is up to the listener what to do with the clicked url.
            onUrlRequested(targetUrl)
        }
    }

    /**
     * The view model is created, then given the 5000 ms timeout, then set as behaviour listener;
     * the timeout only starts later through startTimeOut.
     */
    fun initViewModel(providerBlock: () -> RunaBannerWebClient) {
        viewModel = providerBlock()
        viewModel.setTimeOutListener(this, 5000L)
        setBehaviorListener(viewModel)
    }

    fun appendJavaScript(data: String) {
        viewModel.appendScript(data)
    }

    fun loadWithExtraJs(
        baseUrl: String?,
        extra: String,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        // The wrapped extra script comes before the ad HTML and goes through the normal load path.
        viewModel.wrapScriptTag(extra)
            .plus(data)
            .let { loadDataWithBaseURL(baseUrl, it, mimeType, encoding, historyUrl) }
    }

    override fun onTimeout() {
        // Fires at most once per load: halting here blocks repeats and later success messages.
        if (!mediaLoaded && !halted) {
            halted = true

            listener?.get()?.onHandle(StatusError.TimeOutError(ErrorDetail(message = "BannerAd has timed out: No response from JS."), true), null)
        }
    }

    fun applyInitialScale(initialAdSize: AdSizeType, originalAdSize: Size) {
        // The scale value is computed entirely by the view model from the two sizes.
        setInitialScale(viewModel.computeDensityScale(initialAdSize, originalAdSize))
    }

    // Over-scrolling of the ad content is disabled.
    public override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        return false
    }
}
