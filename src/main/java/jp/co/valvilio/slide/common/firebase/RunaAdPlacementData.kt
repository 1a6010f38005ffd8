/*
 * Pairs a Runa spot ID with an index, and the Int.MAX_VALUE default compares above any other
 * index.
 */
package jp.co.valvilio.slide.common.firebase

data class RunaAdPlacementData(val index: Int = Int.MAX_VALUE, val spotId: String = "0")
