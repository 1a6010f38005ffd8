/*
 * Gson maps the keys expire_at and rz_cookie onto expireAt and rz; all three fields are declared
 * non-null.
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.google.gson.annotations.SerializedName

data class GetExchangeTokensResponse(
    @SerializedName("expire_at")
    val expireAt: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("rz_cookie")
    val rz: String
)
