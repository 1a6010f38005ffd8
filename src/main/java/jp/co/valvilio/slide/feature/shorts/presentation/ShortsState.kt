/*
 * Shorts screen state, starting as loading with an empty feed, no tutorial seen and no engaged
 * ads.
 */
package jp.co.valvilio.slide.feature.shorts.presentation

import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsFeed

data class ShortsState(
    val isLoading: Boolean = true,
    val hasTutorialBeenSeen: Boolean = false,
    val shortsFeed: ShortsFeed = ShortsFeed(emptyList(), false),
    val engagedAdIds: Set<String> = emptySet()
)
