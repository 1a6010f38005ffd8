package jp.co.valvilio.api.sps.util

/**
 * Enumerates error types according to their body format in server responses.
 */
enum class ErrorBodyType {
    /**
     * Each constant selects the error body format that SlideJsonUtils.checkErrors is asked to
     * check.
     */
    SlideLegacy,
    GenericAd,
    GenericTrackingKpi,
    GenericTrackingPoint,
    GenericTrackingBehavior,
    SpsAccessToken
}
