/*
 * Play outcome: the prize id from prize_id, which OmikujiPrize.getOmikujiPrize can resolve, and
 * the server's comment text.
 */
package jp.co.valvilio.api.sps.slide.omikuji.response

import com.google.gson.annotations.SerializedName
import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize

data class SlideOmikujiPlayResponse(
    @SerializedName("prize_id")
    val prizeId: Int = OmikujiPrize.Nothing.id,
    @SerializedName("comment")
    val comment: String = ""
)
