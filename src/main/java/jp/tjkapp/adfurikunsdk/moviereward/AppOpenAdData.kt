package jp.tjkapp.adfurikunsdk.moviereward

/** The app-open ad a callback is about: the app id and the ad network that shows it. */
class AppOpenAdData(
    val adfurikunAppId: String?,
    val adnetworkKey: String?,
    val adnetworkName: String?,
)
