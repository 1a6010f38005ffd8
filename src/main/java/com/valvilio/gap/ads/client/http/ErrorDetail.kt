/*
 * Holds optional diagnostics for an Error: descriptive text, cause and HTTP status code.
 */
package com.valvilio.gap.ads.client.http

data class ErrorDetail(
    val debugDescription: String? = null,
    val reason: Throwable? = null,
    val httpStatusCode: Int? = null,
    val message: String? = null,
)
