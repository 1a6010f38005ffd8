/*
 * Pairs feed items with a flag marking that the last page loaded.
 */
package jp.co.valvilio.slide.feature.shorts.domain.model

data class ShortsFeed(
    val feedContent: List<ShortsContent>,
    val hasLoadedLastPage: Boolean,
)
