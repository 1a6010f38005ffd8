package com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse

import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid

/**
 * Represents the result of a validation on a bid.
 */
data class AdLoaderValidationResult(
    val isValid: Boolean,
    val bid: Bid,
    val error: Exception? = null
)
