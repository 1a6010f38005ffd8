package jp.tjkapp.adfurikunsdk.moviereward

/**
 * Options the app sets once for every ad network; null means the app has not said.
 */
object AdfurikunMovieOptions {
    /** The user's consent to personalised ads (GDPR), handed to each network that asks for it. */
    @JvmStatic
    var hasUserConsent: Boolean? = null

    /** The user's age (0: not given) and gender, handed to the networks that target by them. */
    @JvmStatic
    var commonUserAge: Int = 0

    @JvmStatic
    var commonUserGender: AdfurikunSdk.Gender? = null

    /** Whether video ads start with sound; null leaves it to each network. */
    @JvmStatic
    var soundStatus: AdfurikunSdk.Sound? = null
}
