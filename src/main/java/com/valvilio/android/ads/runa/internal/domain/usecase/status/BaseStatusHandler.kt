/*
 * Turns load and render status reports into calls on a LoadStatusListener and logs errors along
 * the way. onHandle first logs by state type. It then sends a success state that has data to
 * onLoadSuccess2, ignores OkState, and sends every other state to onLoadFailure2. Render events
 * reach the listener through onRenderStart only when it is also a ViewListener, except a collapse,
 * which is reported as an Unfilled failure.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.status

import android.view.View
import android.webkit.WebView

import com.valvilio.android.ads.core.http.Error.NETWORK_ERROR
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.internal.domain.model.RenderState
import com.valvilio.android.ads.runa.internal.domain.usecase.status.StatusError.AdViewError
import com.valvilio.android.ads.runa.internal.domain.usecase.status.StatusError.NoContentError
import com.valvilio.android.ads.runa.internal.domain.usecase.status.StatusError.NoDataError
import com.valvilio.android.ads.runa.internal.domain.usecase.status.StatusError.OtherError
import com.valvilio.android.ads.runa.internal.domain.usecase.status.StatusError.RenderingError
import com.valvilio.android.ads.runa.internal.domain.usecase.status.StatusError.TimeOutError
import com.valvilio.android.ads.runa.internal.domain.usecase.status.StatusError.Unfilled
import com.valvilio.android.ads.runa.internal.domain.usecase.status.StatusError.WebViewError

/**
 * The listener is the handler's only output; subclasses reach it as protected and fix R, the type
 * of the response passed on success.
 */
internal abstract class BaseStatusHandler<R>(protected val listener: LoadStatusListener<R>) :
    StatusCallback<R> {

    override fun onHandle(state: State, response: R?) {
        // This pass only logs. Where an error's isOpen flag is passed, it decides whether the
        // error is written. A state with no branch, such as RunaError, is not logged here but
        // still reaches onLoadFailure2 below.
        when (state) {
            is OkState -> {
                Logger.info(state.message)
            }
            is LoadSuccessState -> {
                Logger.info(state.message)
            }
            is Unfilled -> {
                logError(null, "Unfilled.")
            }
            is AdViewError -> {
                logError(null, state.message)
            }
            is NoContentError -> {
                logError(null, "No content.")
            }
            is NoDataError -> {
                // For NoDataError(isOpen = false), logError returns at once and nothing is
                // written. Unfilled and NoContentError pass no flag, so they are always logged.
                logError(null, state.message, state.isOpen)
            }
            is RenderingError -> {
                logError(state.detail?.reason, state.message, state.isOpen)
            }
            is WebViewError -> {
                logError(state.detail?.reason, state.message, state.isOpen)
            }
            is TimeOutError -> {
                logError(state.detail?.reason, state.message, state.isOpen)
            }
            is NETWORK_ERROR -> {
                logError(state.detail?.reason, state.message)
            }
            is OtherError -> {
                logError(state.detail?.reason, state.message, state.isOpen)
            }
        }

        if (state is OkState) {
            // ignore it
        } else if (state is LoadSuccessState) {
            // A success state without a response becomes a failure, so onLoadSuccess2 is never
            // called with null.
            if (response != null) {
                listener.onLoadSuccess2(response)
            } else {
                logError(null, "Received no data", state.isOpen)
                listener.onLoadFailure2(null, state)
            }
        } else {
            // Covers every StatusError and network error; the response, possibly null, is passed
            // through unchanged.
            listener.onLoadFailure2(response, state)
        }
    }

    /** [onHandle] with no response. */
    fun onHandle(state: State) = onHandle(state, null)

    override fun onViewReady(view: View, clickUrl: String) {
        (listener as? ViewListener<*>)?.onViewReady(view, clickUrl)
    }

    override fun onRenderStart(state: RenderState.Type, webView: WebView) {
        // Null when the listener is not a ViewListener, in which case EXPAND and LOADED_VIDEO only
        // log.
        val viewListener = listener as? ViewListener<R>

        when (state) {
            RenderState.Type.EXPAND -> {
                iLog("\n----------------------------\n----- onReceivedExpand -----\n----------------------------")
                viewListener?.onExpand(webView)
            }
            RenderState.Type.UNFILLED -> {
                iLog("\n----------------------------\n----- onReceivedUnfilled -----\n----------------------------")
            }
            RenderState.Type.REGISTER -> {
                iLog("\n------------------------------\n----- onReceivedRegister -----\n------------------------------")
            }
            RenderState.Type.COLLAPSE -> {
                iLog("\n------------------------------\n----- onReceivedCollapse -----\n------------------------------")
                // A collapse is reported to the base listener as the Unfilled failure, whether or
                // not it is a ViewListener.
                listener.onLoadFailure2(null, Unfilled)
            }
            RenderState.Type.PREPARE_VIDEO -> {
                iLog("\n-------------------------------\n-------- onPrepareVideo --------\n-------------------------------")
            }
            RenderState.Type.LOADED_VIDEO -> {
                iLog("\n-------------------------------\n-------- onLoadedVideo --------\n-------------------------------")
                viewListener?.onVideoLoaded(webView, ViewListener.VideoState.LOADED)
            }
            RenderState.Type.JS_ERROR -> {
                iLog("\n----------------------------\n----- onReceivedJsError -----\n----------------------------")
            }
            else -> Unit // no-op
        }
    }

    /**
     * Banners are written only when isNeedLog is true, and every call in onRenderStart uses the
     * default false.
     */
    private fun iLog(message: String, isNeedLog: Boolean = false) {
        if (isNeedLog) Logger.info(message)
    }

    private fun logError(
        error: Throwable? = null,
        message: String? = null,
        isNeedLog: Boolean = true
    ) {
        // Nothing is logged when both error and message are null. A false isNeedLog also
        // suppresses output, which is how an error's isOpen flag gates logging.
        if (error != null || message != null) {
            if (isNeedLog.not()) return
            Logger.error(message, error)
        }
    }
}
