package com.valvilio.android.ads.runa.internal.domain.usecase.status

import com.valvilio.android.ads.core.http.State

/**
 * This class is to indicate [LoadSuccessState] of [LoadStatusListener].
 * */
data class LoadSuccessState(val message: String = "", val isOpen: Boolean = false) : State {
    /**
     * The custom string is prefixed LOAD_SUCCESS. Equality still compares both fields.
     */
    override fun toString() = "LOAD_SUCCESS(message=$message, isOpen=$isOpen)"
}
