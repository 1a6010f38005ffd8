package jp.tjkapp.adfurikunsdk.moviereward

/**
 * 動画広告のエラー情報
 */
public class AdfurikunMovieError {
    /**
     * Order matters because errorCode is derived from position.
     */
    enum class MovieErrorType {
        NO_AD,                         // ad not returned
        NO_NETWORK,                    // sdk cannot connect to the network
        LOADING,                       // Now loading, Wait for a while and try again.
        INVALID_APP_ID,                // request invalid app id
        API_REQUEST_FAILURE,           // ad can not get in a short time. Please try again.
        NO_SUPPORT_API_VERSION,        // This application doesn't support this.
        PLAYER_ITEM_LOAD_FAILURE,      // This video is unavailable for streaming. Please try again later.
        PLAYER_ITEM_PLAY_FAILURE,      // This video content is unavailable. Please try again later.
        OTHER_ERROR,                   // Other error
        // the types the app's reward adapter maps (service/ad/reward/AdfurikunRewardedVideoAd.kt)
        OUT_OF_STOCK,                  // no ad in stock: load first
        NO_AD_NETWORK,                 // no ad network can deliver for this app id
        NETWORK_DISCONNECT,            // sdk cannot connect to the network
        ALREADY_LOADING,               // Now loading, Wait for a while and try again.
        EXCEED_FREQUENCY,              // the app's play limit is reached
        SHORT_INTERVAL,                // played again too soon
        AD_NOT_READY,                  // the ad is not prepared
        ALREADY_PLAYING,               // an ad is playing
        INTERNAL_ERROR;                // Other error
    }

    enum class BannerErrorType {
        NOT_NATIVE_ID,
        SETTING_EMPTY,
        BAD_REQUEST,
        ADAPI_ERR,
        CONNECT_ERR,
        UNKNOWN_ERR,
        AD_EMPTY,
        NOT_FOUND,
        NO_SUPPORT_API,
        NO_SUPPORT_TYPE,
        NO_ERROR;
    }



    /**
     * Stays null unless the three-argument constructor supplies a list.
     */
    var adNetworkErrorList: List<AdNetworkError>? = null
        private set
    /**
     * The no-argument constructor leaves this as OTHER_ERROR, code 8.
     */
    var errorType: MovieErrorType = MovieErrorType.OTHER_ERROR
        internal set

    /**
     * The code is the enum ordinal, so NO_AD is 0 and OTHER_ERROR is 8. Reordering or inserting
     * constants changes every code after that point.
     */
    val errorCode: Int
        get() = errorType.ordinal

    /**
     * The when is exhaustive, so a new MovieErrorType needs a message here before it compiles.
     */
    val errorMessage: String
        get() = when (errorType) {
            MovieErrorType.NO_AD -> "no ad"
            MovieErrorType.NO_NETWORK -> "no network"
            MovieErrorType.LOADING -> "loading"
            MovieErrorType.INVALID_APP_ID -> "invalid app id"
            MovieErrorType.API_REQUEST_FAILURE -> "api request failure"
            MovieErrorType.NO_SUPPORT_API_VERSION -> "not supported api version"
            MovieErrorType.PLAYER_ITEM_LOAD_FAILURE -> "player item load failure"
            MovieErrorType.PLAYER_ITEM_PLAY_FAILURE -> "player item play failure"
            MovieErrorType.OTHER_ERROR -> "other error"
            MovieErrorType.OUT_OF_STOCK -> "out of stock"
            MovieErrorType.NO_AD_NETWORK -> "no ad network"
            MovieErrorType.NETWORK_DISCONNECT -> "network disconnect"
            MovieErrorType.ALREADY_LOADING -> "already loading"
            MovieErrorType.EXCEED_FREQUENCY -> "exceed frequency"
            MovieErrorType.SHORT_INTERVAL -> "short interval"
            MovieErrorType.AD_NOT_READY -> "ad not ready"
            MovieErrorType.ALREADY_PLAYING -> "already playing"
            MovieErrorType.INTERNAL_ERROR -> "internal error"
        }

    constructor()

    constructor(errorType: MovieErrorType) {
        this.errorType = errorType
    }

    constructor(errorType: MovieErrorType, adNetworkErrorList:List<AdNetworkError>?) {
        this.errorType = errorType
        this.adNetworkErrorList = adNetworkErrorList
    }

    /** One network's error ([source]: what the error came from; the app-open workers name none). */
    constructor(source: Any?, adNetworkKey: String?, errorCode: Int, errorMessage: String?, errorType: MovieErrorType) :
        this(errorType, listOf(AdNetworkError(adNetworkKey, errorCode, errorMessage)))

}
