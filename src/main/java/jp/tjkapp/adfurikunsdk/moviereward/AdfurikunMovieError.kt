package jp.tjkapp.adfurikunsdk.moviereward

/**
 * 動画広告のエラー情報
 */
public class AdfurikunMovieError {
    /**
     * Order matters because errorCode is derived from position.
     */
    enum class MovieErrorType {
        OUT_OF_STOCK,                  // no ad in stock: load first
        NO_AD_NETWORK,                 // no ad network can deliver for this app id
        INVALID_APP_ID,                // request invalid app id
        NETWORK_DISCONNECT,            // sdk cannot connect to the network
        API_REQUEST_FAILURE,           // ad can not get in a short time. Please try again.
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
     * The no-argument constructor leaves this as INTERNAL_ERROR, code 10.
     */
    var errorType: MovieErrorType = MovieErrorType.INTERNAL_ERROR
        internal set

    /**
     * The code is the enum ordinal, so OUT_OF_STOCK is 0 and INTERNAL_ERROR is 10. Reordering or inserting
     * constants changes every code after that point.
     */
    val errorCode: Int
        get() = errorType.ordinal

    /**
     * The when is exhaustive, so a new MovieErrorType needs a message here before it compiles.
     */
    val errorMessage: String
        get() = when (errorType) {
            MovieErrorType.OUT_OF_STOCK -> "out of stock"
            MovieErrorType.NO_AD_NETWORK -> "no ad network"
            MovieErrorType.INVALID_APP_ID -> "invalid app id"
            MovieErrorType.NETWORK_DISCONNECT -> "network disconnect"
            MovieErrorType.API_REQUEST_FAILURE -> "api request failure"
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

}
