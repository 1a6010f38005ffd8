package r10.one.auth

import r10.one.auth.idtoken.IDToken

/**
 * Authenticated user session
 */
interface Session {
    /**
     * ID Token of this authenticated session
     */
    val idToken: IDToken

    /**
     * Request that created this session.
     */
    val request: SessionRequest

    /**
     * Current ephemeral signing key of this session, if any
     */
    val currentEphemeralKey: Ed25519Signer?

    /**
     * Obtains tokens for this session as a [UserTokens] object.
     */
    suspend fun fetchToken(): Result<UserTokens>

    /**
     * Obtains fresh tokens for this session as a [UserTokens] object.
     */
    suspend fun refreshToken(): Result<UserTokens>

    /**
     * Resolves the given artifact request into a security token.
     *
     * @param [request] The request to resolve.
     */
    suspend fun resolveArtifact(request: ArtifactRequest): Result<SecurityToken>

    /**
     * Clear all associated data and stored tokens.
     */
    suspend fun clearSession()
}
