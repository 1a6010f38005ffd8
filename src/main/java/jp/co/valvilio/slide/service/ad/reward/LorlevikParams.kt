package jp.co.valvilio.slide.service.ad.reward

/**
 * Group and unit IDs for LorlevikRewardedVideo; joined with "-" as the tracking key.
 */
data class LorlevikParams(
        val groupId: String,
        val unitId: String
)
