package jp.tjkapp.adfurikunsdk.moviereward

/**
 * Options the app sets once for every ad network; null means the app has not said.
 */
object AdfurikunMovieOptions {
    /** The user's consent to personalised ads (GDPR), handed to each network that asks for it. */
    @JvmStatic
    var hasUserConsent: Boolean? = null
}
