/*
 * Gson reads memberPoints and memberRank into the nullable points and rank fields.
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.google.gson.annotations.SerializedName

data class GetUserInfoResponse(
    @SerializedName("memberPoints")
    val points: Long?,
    @SerializedName("memberRank")
    val rank: Int?
)
