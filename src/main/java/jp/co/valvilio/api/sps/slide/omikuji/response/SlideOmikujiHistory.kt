/*
 * One history entry: a prize id in OmikujiPrize's numbering plus the server's timestamp string.
 */
package jp.co.valvilio.api.sps.slide.omikuji.response

import com.google.gson.annotations.SerializedName
import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize

data class SlideOmikujiHistory(
    @SerializedName("prize_id")
    val prizeId: Int = OmikujiPrize.Nothing.id,
    @SerializedName("timestamp")
    val timestamp: String
)
