package jp.co.valvilio.slide.service.ad.reward

/**
 * The app's own rewarded-video error, mapped from each ad network's error (Adfurikun, Lorlevik).
 * Screens show and track its ordinal, so the order follows Adfurikun's MovieErrorType.
 */
enum class MovieError {
    NO_AD,
    NO_NETWORK,
    INVALID_APP_ID,
    API_REQUEST_FAILURE,
    PLAYER_ITEM_LOAD_FAILURE,
    PLAYER_ITEM_PLAY_FAILURE,
    OTHER_ERROR,
    OUT_OF_STOCK,
    NO_AD_NETWORK,
    NETWORK_DISCONNECT,
    ALREADY_LOADING,
    EXCEED_FREQUENCY,
    SHORT_INTERVAL,
    AD_NOT_READY,
    ALREADY_PLAYING,
    INTERNAL_ERROR,
}
