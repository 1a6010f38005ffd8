package jp.tjkapp.adfurikunsdk.moviereward

/** Process-wide settings of the SDK. */
object AdfurikunSdk {
    /** The ad server that answers getinfo (each app id's ad networks); a placeholder host until set. */
    @JvmStatic
    var apiBaseUrl: String = "https://adfurikun-api.example"
}
