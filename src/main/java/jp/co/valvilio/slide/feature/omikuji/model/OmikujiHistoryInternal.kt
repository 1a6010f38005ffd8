/*
 * Holds a history entry with the prize as an Int; both fields default to zero.
 */
package jp.co.valvilio.slide.feature.omikuji.model

data class OmikujiHistoryInternal(
    val timestamp: Long = 0,
    val prize: Int = 0
)
