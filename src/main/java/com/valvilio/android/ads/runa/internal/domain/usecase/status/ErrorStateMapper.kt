package com.valvilio.android.ads.runa.internal.domain.usecase.status

import com.valvilio.android.ads.core.http.Error.NETWORK_ERROR
import com.valvilio.android.ads.core.http.Error.TIMEOUT_ERROR
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.runa.ErrorState

/**
 * Map the local state to the public state.
 */
fun State.toErrorState(): ErrorState = when (this) {
    is StatusError.NoDataError -> ErrorState.UNFILLED
    is StatusError.NoContentError -> ErrorState.UNFILLED
    is StatusError.Unfilled -> ErrorState.UNFILLED
    is StatusError.RenderingError -> ErrorState.FATAL_ERROR
    is StatusError.AdViewError -> ErrorState.FATAL_ERROR
    is StatusError.TimeOutError -> ErrorState.TIME_OUT
    is NETWORK_ERROR -> ErrorState.NETWORK_ERROR
    is TIMEOUT_ERROR -> ErrorState.TIME_OUT
    else -> ErrorState.INTERNAL_ERROR
}
