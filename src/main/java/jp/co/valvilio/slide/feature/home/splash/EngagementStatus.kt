package jp.co.valvilio.slide.feature.home.splash

import jp.co.valvilio.slide.R

/**
 * message is a string resource ID, and -1 means none, as for SUCCESSFUL.
 */
enum class EngagementStatus constructor(val message: Int = -1) {
    SUCCESSFUL,
    POINTS_NOT_AWARDED(R.string.points_not_awarded),
    NETWORK_ERROR(R.string.ad_get_error),
    // outcomes that the tracking service, splash, tutorial and web-view callers branch on
    FAILED(R.string.ad_get_error),
    DID_FIRST_AB_ENGAGEMENT,
    DID_INCENTIVIZED_ENGAGEMENT,
    ENGAGE,
    ENGAGE_NP_OPT_OUT,
    ENGAGE_NP_FRAUDULENT,
    UPDATE_API,
    ERROR,
    API_FAILURE,
}
