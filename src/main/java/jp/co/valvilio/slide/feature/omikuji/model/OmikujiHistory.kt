/*
 * Pairs a timestamp with the drawn prize for one history entry.
 */
package jp.co.valvilio.slide.feature.omikuji.model

import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize

data class OmikujiHistory(
    val timestamp: Long,
    val prize: OmikujiPrize
)
