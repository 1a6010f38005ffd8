/*
 * Holds an ad network's key with an optional error code and message.
 */
package jp.tjkapp.adfurikunsdk.moviereward

class AdNetworkError(
        val adNetworkKey: String?,
        val errorCode: Int? = null,
        val errorMessage: String? = null) {
}
