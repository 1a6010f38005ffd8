/*
 * Serializable error body: a required message, plus an optional code and retryable flag.
 */
package jp.co.valvilio.sps.web.model.tracking

import kotlinx.serialization.Serializable

@Serializable
data class TrackingErrorResponseBody(
    val error: String,
    val errorCode: String? = null,
    val retryable: Boolean? = null,
)
