package com.valvilio.android.ads.runa.internal.domain.usecase.status

import com.valvilio.android.ads.core.http.State

/**
 * This class is to indicate [OkState] of [LoadStatusListener].
 * */
data class OkState(
    val message: String = "",
    val isOpen: Boolean = false
) : State {
    /**
     * The custom string is prefixed OK. Equality still compares message and isOpen.
     */
    override fun toString() = "OK(message=$message, isOpen=$isOpen)"
}
