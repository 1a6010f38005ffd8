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
     * Obtains a new refresh token for this session and stores it.
     */
    suspend fun refresh()

    /**
     * Resolves the given artifact request (exchange tokens, cookies) for this session.
     *
     * @param [artifactRequest] The request to resolve.
     */
    suspend fun artifacts(artifactRequest: ArtifactRequest): ArtifactResponse

    /**
     * Revokes the session at the server and clears its stored data.
     */
    suspend fun logout()

    /**
     * Clear all associated data and stored tokens.
     */
    suspend fun invalidate()
}
