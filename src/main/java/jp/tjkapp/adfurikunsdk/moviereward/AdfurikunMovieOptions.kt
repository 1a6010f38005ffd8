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

    /** The region whose ad weights apply; the app chooses none, so the device's language decides. */
    private var region: AdfurikunSdk.Region? = null

    @JvmStatic
    fun getRegion(): AdfurikunSdk.Region? = region

    /** Whether the app is directed at children (COPPA) and follows Google's Families policy; the app says neither. */
    internal var childDirected: Boolean? = null
    internal var googleFamiliesPolicy: Boolean? = null

    @JvmStatic
    fun isChildDirected(): Boolean? = childDirected

    @JvmStatic
    fun isGoogleFamiliesPolicy(): Boolean? = googleFamiliesPolicy

    /** The user's consent as handed to one network: the app gives one consent for all of them. */
    @JvmStatic
    fun hasUserConsentAdNetwork(adNetwork: AdfurikunAdNetwork.AdNetwork): Boolean? = hasUserConsent
}
