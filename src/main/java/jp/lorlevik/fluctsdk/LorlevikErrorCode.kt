package jp.lorlevik.fluctsdk

/** Why a rewarded video failed to load or to play. */
enum class LorlevikErrorCode {
    NO_ADS,
    LOAD_FAILED,
    CONNECTION_TIMEOUT,
    BAD_REQUEST,
    NOT_CONNECTED_TO_INTERNET,
    VIDEO_PLAY_FAILED,
    ILLEGAL_STATE,
    WRONG_CONFIGURATION,
    UNSUPPORTED_OPERATION,
    NOT_CERTIFIED_ADNETWORK_BY_GOOGLE_PLAY,
}
