package jp.co.valvilio.slide.service.ad.interstitial

/**
 * Why an interstitial request failed, from the GAM error code or the Runa error state; its value
 * is appended to the tracking id of the request-error event.
 */
enum class AdRequestError(val value: String) {
    NO_FILL("no_fill"),
    FATAL_ERROR("fatal_error"),
    NETWORK_ERROR("network_error"),
    INTERNAL_ERROR("internal_error"),
    TIME_OUT("time_out"),
    TRANSITION_ERROR("transition_error"),
    INVALID_REQUEST("invalid_request"),
    APP_ID_MISSING("app_id_missing"),
    MEDIATION_NO_FILL("mediation_no_fill"),
    REQUEST_ID_MISMATCH("request_id_mismatch"),
    INVALID_AD_STRING("invalid_ad_string"),
    UNKNOWN("unknown"),
}
