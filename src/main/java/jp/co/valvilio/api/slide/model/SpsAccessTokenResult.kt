/*
 * Access token and its lifetime in seconds, both parsed by Gson.
 */
package jp.co.valvilio.api.slide.model

import com.google.gson.annotations.SerializedName

data class SpsAccessTokenResult(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("expiresInSec")
    val expiresInSec: Int
)
