/*
 * Defines the closed set of load errors, each both a State for BaseStatusHandler and a
 * RuntimeException. Each variant carries an optional ErrorDetail and an isOpen flag that decides
 * whether the handler logs it. toErrorState folds them into the public ErrorState values.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.status

import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.State

/**
 * Contain status error states to be handled.
 */
sealed class StatusError(
    open val detail: ErrorDetail? = null,
    open val isOpen: Boolean = false
) : RuntimeException(detail?.message, detail?.reason), State {

    data class RunaError(
        override val detail: ErrorDetail? = null,
        override val isOpen: Boolean = false
    ) : StatusError() {
        override fun toString(): String = "TestRunaError(detail=$detail, isOpen=$isOpen)"
    }

    /**
     * Passes detail up so the exception message and cause are set, because the super constructor
     * reads the parameter, not the overriding property. toErrorState maps this to UNFILLED.
     */
    data class NoDataError(
        override val detail: ErrorDetail? = null,
        override val isOpen: Boolean = false
    ) : StatusError(detail, isOpen) {
        override fun toString(): String = "NO_DATA(detail=$detail, isOpen=$isOpen)"
    }

    /**
     * Defaults to an ErrorDetail of no_content and has no isOpen, so it inherits false. The
     * handler logs it regardless of that flag.
     */
    data class NoContentError(
        override val detail: ErrorDetail? = ErrorDetail("no_content")
    ) : StatusError(detail) {
        override fun toString(): String = "NO_CONTENT(detail=$detail)"
    }

    /**
     * Maps to TIME_OUT, as does the core TIMEOUT_ERROR.
     */
    data class TimeOutError(
        override val detail: ErrorDetail? = null,
        override val isOpen: Boolean = false
    ) : StatusError(detail, isOpen) {
        override fun toString(): String = "TIME_OUT(detail=$detail, isOpen=$isOpen)"
    }

    data class WebViewError(
        override val detail: ErrorDetail? = null,
        override val isOpen: Boolean = false
    ) : StatusError(detail, isOpen) {
        override fun toString(): String = "WEBVIEW_ERROR(detail=$detail, isOpen=$isOpen)"
    }

    data class AdViewError(
        override val detail: ErrorDetail? = null,
        override val isOpen: Boolean = false
    ) : StatusError(detail, isOpen) {
        override fun toString(): String = "ADVIEW_ERROR(detail=$detail, isOpen=$isOpen)"
    }

    data class RenderingError(
        override val detail: ErrorDetail? = null,
        override val isOpen: Boolean = false
    ) : StatusError(detail, isOpen) {
        override fun toString(): String = "RENDERING_ERROR(detail=$detail, isOpen=$isOpen)"
    }

    data class OtherError(
        override val detail: ErrorDetail? = null,
        override val isOpen: Boolean = false
    ) : StatusError(detail, isOpen) {
        override fun toString(): String = "OTHER(detail=$detail, isOpen=$isOpen)"
    }

    /**
     * A single shared instance with no detail, so its exception message and cause are null.
     * onRenderStart sends it on COLLAPSE.
     */
    object Unfilled : StatusError()
}
