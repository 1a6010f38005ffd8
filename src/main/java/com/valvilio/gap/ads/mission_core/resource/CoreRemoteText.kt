/*
 * String constants used as keys for remote text entries, grouped by the screen or feature that
 * shows them.
 */
package com.valvilio.gap.ads.mission_core.resource

object CoreRemoteText {

    // Reward Modal
    const val MISSION_ACHIEVED_MODAL_CLAIM = "mission_achieved_modal_claim"
    const val MISSION_ACHIEVED_MODAL_GET = "mission_achieved_modal_get"
    const val MISSION_ACHIEVED_MODAL_TITLE = "mission_achieved_modal_title"

    // Mission Banner
    const val MISSION_ACHIEVED_BANNER_COMPLETE = "mission_achieved_banner_complete"
    const val MISSION_ACHIEVED_BANNER_GET_POINTS = "mission_achieved_banner_get_points"

    // Claim Point
    const val CLAIM_POINT_ERROR = "error_failed"
    const val CLAIM_POINT_EARNED = "claim_point_earned_point"
    const val CLAIM_POINT_EARNING = "claim_point_earning_point"
    const val CLAIM_POINT_GO_TO_MISSION = "claim_point_go_to_mission"
    const val CLAIM_POINT_NO_ADS = "claim_point_no_ads"

    /**
     * User consent keys, with no group heading above them.
     */
    const val USER_CONSENT_ACCEPT = "user_consent_accept"
    const val USER_CONSENT_CANCEL = "user_consent_cancel"
    const val USER_CONSENT_BANNER_DESC = "user_consent_banner_description"

    // Common
    const val COMMON_SESSION_EXPIRED = "common_session_expired"
    /**
     * These three hold keys for URL entries, not the URLs themselves.
     */
    const val COMMON_REWARD_HELP_URL = "common_reward_help_url"
    const val COMMON_REWARD_PRIVACY_URL = "common_reward_privacy_url"
    const val COMMON_REWARD_TERMS_URL = "common_reward_terms_url"
    const val COMMON_CLOSE = "common_close"
    const val COMMON_RAKUTEN_REWARD = "common_rakuten_reward"
}
