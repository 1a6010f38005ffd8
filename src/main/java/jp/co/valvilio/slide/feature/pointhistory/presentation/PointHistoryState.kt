/*
 * Immutable UI state for the point history screen: today's points, two ad lists and two remote
 * config sections. Every field has a default (zero, empty lists, default configs), so
 * PointHistoryState() is a valid starting state.
 */
package jp.co.valvilio.slide.feature.pointhistory.presentation

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAppDriverConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseLsItemConfig

data class PointHistoryState(
    val todayPointValue: Int = 0,
    val rewardedAds: List<SlideAdModel> = emptyList(),
    val favoriteAds: List<SlideAdModel> = emptyList(),
    val appDriverConfig: FirebaseAppDriverConfig = FirebaseAppDriverConfig(),
    val linkShareItemConfig: FirebaseLsItemConfig = FirebaseLsItemConfig()
)
