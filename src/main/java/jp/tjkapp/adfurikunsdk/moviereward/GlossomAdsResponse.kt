package jp.tjkapp.adfurikunsdk.moviereward

/**
 * The outcome of one GlossomAdsLoader request: what was asked, what came back and how long it took.
 */
open class GlossomAdsResponse {
    var requestUrl: String? = null
    var responseCode: Int = GlossomAdsLoader.RESPONSE_CODE_UNKNOWN
    var success: Boolean = false
    var timeout: Boolean = false
    var errorMessage: String? = null
    var data: String? = null
    var zoneId: String? = null
    var adId: String? = null
    var contentSize: Int = 0
    var downloadedSize: Int = 0
    /** Seconds from the start of the request to its end. */
    var elapsedTime: Float = 0f
    /** Megabytes per second. */
    var speed: Float = 0f

    val isSuccess: Boolean get() = success
    val isTimeout: Boolean get() = timeout
}
