package com.valvilio.android.ads.core.http

import androidx.annotation.Keep

/**
 * This class is used to wrap complex error data
 */
@Keep
data class ErrorDetail(val debugDescription: String? = null,
                       val reason: Throwable? = null,
                       val httpStatusCode: Int? = null,
                       val message: String? = null)
