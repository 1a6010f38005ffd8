/*
 * Serializable error payload whose description and numeric code serialize under the snake_case
 * JSON keys error_description and error_code.
 */
package jp.co.valvilio.sps.web.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorBody(
    val error: String,
    @SerialName("error_description")
    val errorDescription: String,
    @SerialName("error_code")
    val errorCode: Int,
)
