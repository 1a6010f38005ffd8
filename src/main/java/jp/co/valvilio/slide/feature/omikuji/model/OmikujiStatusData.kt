/*
 * Holds the user's omikuji status. The defaults are an epoch update time, no prize, no comment and
 * played set to true.
 */
package jp.co.valvilio.slide.feature.omikuji.model

import java.util.Date
import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize

data class OmikujiStatusData(
    val updateTime: Date = Date(0),
    val tutorial: Boolean = false,
    val furifuriDone: Boolean = false,
    val played: Boolean = true,
    val prize: OmikujiPrize = OmikujiPrize.Nothing,
    val prizeComment: String? = null
)
