/*
 * Holds the fixed tracking key sent for each kind of error popup, grouped by login, PIN code,
 * network, lucky coin and rewarded video errors.
 */
package jp.co.valvilio.slide.common.ui

/**
 * エラーポップアップのトラッキング用keyを管理するクラス。
 */
enum class ErrorPopUpTrackEventKey(val key: String) {
    LOGIN_ERROR("android_login_error_popup"),
    PINCODE_VERIFICATION_ERROR("android_pincode_error_popup"),
    NETWORK_ERROR("android_network_error_popup"),
    LUCKY_COIN_SERVER_ERROR("android_luckycoin_server_error_popup"),
    LUCKY_COIN_VIDEO_ERROR("android_luckycoin_video_error_popup"),
    LUCKY_COIN_COIN_ERROR("android_luckycoin_coin_error_popup"),
    /**
     * This key reads android_rewarded_video_ad_popup, without the _error part that the other keys
     * carry.
     */
    REWARDED_VIDEO_AD_ERROR("android_rewarded_video_ad_popup"),
    REWARDED_VIDEO_SERVER_ERROR("android_rewarded_video_server_error_popup"),
    REWARDED_VIDEO_POINT_ERROR("android_rewarded_video_point_error_popup"),
}
