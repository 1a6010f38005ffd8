package r10.one.auth

/**
 * The auth DSL builder.
 *
 * Collects the properties of an auth request.
 */
@Suppress("unused")
class SessionRequestBuilder {

    /**
     * The scopes being requested.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var scope: Set<String>? = null

    /**
     * The username of the preferred account to use in this request.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var preferredAccount: String? = null

    /**
     * A raw ID token to use in this request.
     */
    var idToken: String? = null

    /**
     * A raw federated token to use in this request.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var federatedToken: String? = null

    /**
     * One or many properties requested through an id_token (set).
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var requiredUserInfo: Set<String>? = null

    /**
     * A legacy credential to use in this request.
     */
    var legacyCredential: LegacyCredential? = null

    /**
     * This provider is used to obtain a client assertion; it stays null unless set, matching the
     * nullable field in SessionRequest.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var clientAssertionProvider: ClientAssertionProvider? = null
}
