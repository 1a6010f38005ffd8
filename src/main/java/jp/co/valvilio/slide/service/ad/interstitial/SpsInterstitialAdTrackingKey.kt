package jp.co.valvilio.slide.service.ad.interstitial

/**
 * Firebase event names the interstitial loaders and ads log, one per step of an ad's life.
 */
enum class SpsInterstitialAdTrackingKey(val value: String) {
    AD_REQUEST("interstitial_ad_request"),
    AD_REQUEST_SUCCESS("interstitial_ad_request_success"),
    AD_REQUEST_ERROR("interstitial_ad_request_error"),
    AD_SHOW("interstitial_ad_show"),
    AD_SHOW_FAILED("interstitial_ad_show_failed"),
    AD_IMPRESSION("interstitial_ad_impression"),
    AD_BLOCKED("interstitial_ad_blocked"),
}
