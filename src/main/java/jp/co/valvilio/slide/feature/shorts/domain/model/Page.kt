/*
 * Holds one page of shorts content, whether it is the last page, and an Int callTriggerIndex.
 */
package jp.co.valvilio.slide.feature.shorts.domain.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class Page(
    val shortsContent: List<ShortsContent>,
    val isLastPage: Boolean,
    val callTriggerIndex: Int
)
