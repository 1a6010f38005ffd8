package com.valvilio.android.ads.runa

/**
 * Why an ad could not be loaded or shown, as reported to [AdStateListener] and
 * [InterstitialAdLoadListener].
 */
enum class ErrorState {
    UNFILLED,
    FATAL_ERROR,
    NETWORK_ERROR,
    INTERNAL_ERROR,
    TIME_OUT,
    TRANSITION_ERROR
}
