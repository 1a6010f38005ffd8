/*
 * Result of an engagement, where each failure carries a string resource id for its message.
 */
package jp.co.valvilio.slide.feature.home.splash

import jp.co.valvilio.slide.R

/**
 * SUCCESSFUL keeps the default message of -1 rather than a string resource.
 */
enum class EngagementStatus constructor(val message: Int = -1) {
    SUCCESSFUL,
    POINTS_NOT_AWARDED(R.string.points_not_awarded),
    NETWORK_ERROR(R.string.ad_get_error),
}
