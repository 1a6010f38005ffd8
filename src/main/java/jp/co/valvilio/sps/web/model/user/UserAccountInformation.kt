/*
 * Wrapper whose JSON field results is decoded into one AccountInformation, exposed as data.
 */
package jp.co.valvilio.sps.web.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAccountInformation(
    @SerialName("results") val data: AccountInformation
)
