package jp.co.valvilio.slide.common.splash

import androidx.annotation.StringRes
import jp.co.valvilio.slide.R

/**
 * This is used to add an enum to capture the status of the engagement check/payment of points to
 * the user as well as provide the message to display to the user depending upon the outcome of the
 * request.
 */
enum class EngagementStatus(@StringRes val message: Int) {
    /**
     * SUCCESSFUL holds -1 instead of a string resource, so check status before resolving message.
     */
    SUCCESSFUL(-1),
    POINTS_NOT_AWARDED(R.string.points_not_awarded),
    NETWORK_ERROR(R.string.ad_get_error)
}
