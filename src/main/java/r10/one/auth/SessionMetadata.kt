package r10.one.auth

import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import kotlinx.serialization.Serializable
import r10.one.auth.idtoken.StandardClaim
import r10.one.auth.idtoken.StandardClaim.*

@Serializable
class SessionMetadata(
    /**
     * The ID of the client
     */
    var clientId: String,

    /**
     * The scope authenticated for the user
     */
    var scope: Set<String>,

    /**
     * The identifier formed from the core identity claims of the ID token
     */
    private var idTokenIdentifier: String?,

    /**
     * The identifier formed from the claims of the federated token
     */
    private var foreignTokenIdentifier: String?,

    /**
     * The time the session was last refreshed
     */
    var lastRefreshedTime: Long
) {
    /**
     * Does the session metadata match the given [requestedClientId] and [request], assuming we can use the given [metadataKey]?
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun matchesRequest(requestedClientId: String, request: SessionRequest, metadataKey: Key): Boolean {
        // A missing scope counts as empty, so any stored scope covers it.
        val scope = request.scope ?: emptySet()
        if (!this.scope.containsAll(scope) || clientId != requestedClientId) {
            return false
        }

        // When both tokens are present, a match on either one is enough.
        val idToken = request.idToken
        val federatedToken = request.federatedToken

        // Tokens are only signed when needed, in the order they are checked
        val tokensMatch = idToken == null && federatedToken == null ||
                idToken != null && idTokenIdentifier == idToken.signClaims(ID_TOKEN_CORE_IDENTITY_CLAIMS, metadataKey) ||
                federatedToken != null && foreignTokenIdentifier == federatedToken.signClaims(CLAIMS_FOR_FEDERATED_TOKEN_HMAC, metadataKey)

        // A request that lists any required user info never matches, whatever the tokens.
        return tokensMatch && request.requiredUserInfo.isNullOrEmpty()
    }

    /**
     * Builds a cache key for the given [this] session metadata
     */
    fun buildCacheKey(): String {
        // Null identifiers are written as "null". The scope keeps set iteration order. For
        // example, clientId "c" with no identifiers and scope {a, b} gives
        // "c*IDTokennull*FederatedTokennull*metadata*a,b".
        return clientId +
                "*IDToken" + idTokenIdentifier +
                "*FederatedToken" + foreignTokenIdentifier +
                "*metadata" + scope.joinToString(separator = ",", prefix = "*")
    }

    /**
     * Forms a key for the refresh token entry from the cache key
     */
    fun toRefreshTokenKey(): String {
        // Every occurrence of "metadata" is replaced, including any inside the client ID or scope
        // values.
        return buildCacheKey().replace("metadata", "refresh_token")
    }

    companion object {
        /**
         * The set of claims used to identify the user for an id token
         */
        val ID_TOKEN_CORE_IDENTITY_CLAIMS: Set<StandardClaim> = setOf(ISSUER, SUBJECT, AUDIENCE)

        /**
         * The claims used for a federated ID token
         */
        val CLAIMS_FOR_FEDERATED_TOKEN_HMAC: Set<StandardClaim> = ID_TOKEN_CORE_IDENTITY_CLAIMS + setOf(
            DISPLAY_NAME,
            GIVEN_NAMES,
            FAMILY_NAMES,
            MIDDLE_NAMES,
            EMAIL,
            EMAIL_VERIFIED,
            BIRTH_DATE,
            PHONE_NUMBER,
            PHONE_NUMBER_VERIFIED
        )
    }
}
