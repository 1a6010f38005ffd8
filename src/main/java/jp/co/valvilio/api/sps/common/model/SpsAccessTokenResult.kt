/*
 * Gson maps the JSON keys accessToken and expiresInSec onto this result's two fields.
 */
package jp.co.valvilio.api.sps.common.model

import com.google.gson.annotations.SerializedName

data class SpsAccessTokenResult(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("expiresInSec")
    val expiresInSec: Int
)
