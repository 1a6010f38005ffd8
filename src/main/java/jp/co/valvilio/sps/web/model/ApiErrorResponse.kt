/*
 * Serializable wrapper nesting a single ApiErrorBody object under the JSON key errors.
 */
package jp.co.valvilio.sps.web.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorResponse(val errors: ApiErrorBody)
