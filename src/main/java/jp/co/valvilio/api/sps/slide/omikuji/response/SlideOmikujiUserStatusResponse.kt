/*
 * User status from the server. prizeId is nullable, so an absent prize_id stays distinct from
 * prize 0.
 */
package jp.co.valvilio.api.sps.slide.omikuji.response

import com.google.gson.annotations.SerializedName

data class SlideOmikujiUserStatusResponse(
    @SerializedName("tutorial")
    val tutorial: Boolean = false,
    @SerializedName("played_today")
    val playedToday: Boolean = false,
    @SerializedName("prize_id")
    val prizeId: Int? = null
)
