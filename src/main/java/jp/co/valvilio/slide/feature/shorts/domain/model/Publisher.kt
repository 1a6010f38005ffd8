/*
 * A publisher's name plus a home page URL that may be null.
 */
package jp.co.valvilio.slide.feature.shorts.domain.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class Publisher(
    val name: String,
    val homePageUrl: String?
)
