package com.valvilio.android.ads.runa.track

/**
 * The ad view events the tracker records; value is what the tracking table stores.
 */
enum class AdEventType(val value: Int) {
    START_LOADING(1),
    RESPONSE_SUCCESS(2),
    RESPONSE_FAILED(3),
    LOADED(4),
    IMPRESSION(5),
    VIMPRESSION(6),
    CLICK(7),
    CLOSE_AD(8),
}
