/*
 * Serializable route key for the point history start destination.
 */
package jp.co.valvilio.slide.feature.pointhistory.navigation

import kotlinx.serialization.Serializable

@Serializable
data object PointHistoryHome
