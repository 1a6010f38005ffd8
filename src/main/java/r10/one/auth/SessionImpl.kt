/*
 * Holds one signed-in session and turns its refresh token into server-issued artifacts.
 * artifacts() checks the session state and builds a JSON body from the requested artifacts plus a
 * refresh-token grant. It signs that body with the ephemeral Ed25519 key pair and posts it to the
 * artifact endpoint, then checks the parsed response and maps HTTP and parsing failures to SDK
 * errors. refresh() runs through artifacts() and saves the new token and metadata in sessionStore.
 * logout() revokes the token and then calls invalidate(), which sets a flag that makes every later
 * artifacts() call fail. All of this work runs on Dispatchers.IO.
 */
package r10.one.auth

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.header
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.parameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import kotlin.NotImplementedError
import kotlin.text.Charsets
import r10.one.auth.idtoken.IDToken
import r10.one.auth.internal.Ed25519KeyPair
import r10.one.auth.internal.JsonKeys
import r10.one.auth.internal.SDKKeyStore
import r10.one.auth.internal.ServiceConfigurationDocumentModel
import r10.one.auth.internal.base64.decodeBase64
import r10.one.auth.internal.internalRefreshTokenRequest
import r10.one.auth.internal.openid.authorization.SystemClock
import r10.one.auth.internal.refreshToken
import r10.one.auth.network.checkSuccessStatus

internal class SessionImpl(
    private val context: Context,
    private val serviceConfiguration: ServiceConfiguration,
    override val request: SessionRequest,
    private var refreshToken: Token,
    override val idToken: IDToken,
    private val keyStore: SDKKeyStore,
    private val sessionStore: Storage,
    private val clientId: String,
    private val kid: String,
    private val sessionMetadata: SessionMetadata,
    private val httpClient: HttpClient,
) : Session {
    /**
     * Set only by invalidate() and never cleared. Once true, artifacts() throws and
     * currentEphemeralKey returns null.
     */
    private var invalidated: Boolean = false
    /**
     * Loaded once, when the object is built, from the key stored under kid. A null value makes
     * every artifacts() call fail with the "keys are missing" error.
     */
    private val ephemeralKeyPair: Ed25519KeyPair? = keyStore.loadKeyPair(context, kid)

    /**
     * Obtains a new refresh token for the current session and stores it together with the updated metadata.
     */
    override suspend fun refresh() = withContext(Dispatchers.IO) {
        // Going through artifacts() gives refresh the same state checks and error mapping. Only
        // this exact request object is allowed to ask for token::refresh.
        artifacts(internalRefreshTokenRequest)
            .refreshToken()
            ?.let {
                // The in-memory token is replaced before anything is persisted. If a store write
                // then fails, this object still uses the new token.
                refreshToken = it
                sessionMetadata.lastRefreshedTime = SystemClock.INSTANCE.currentTimeMillis
                // The refresh time is first written into the metadata, and then the whole metadata
                // is serialized under its cache key.
                sessionStore.put(
                    sessionMetadata.buildCacheKey(),
                    JsonKeys.ignoreUnknownKeys.encodeToString(
                        SessionMetadata.serializer(),
                        sessionMetadata,
                    ),
                )
                // The token is kept under its own key, separate from the metadata, and is encoded
                // with the default Json instance.
                sessionStore.put(
                    sessionMetadata.toRefreshTokenKey(),
                    Json.encodeToString(Token.serializer(), it),
                )
            }
            ?: throw InvalidSessionError("Invalid artifact response (missing field: refresh token)")
    }

    /**
     * Clears the current session's cached data and invalidates its ephemeral keys.
     */
    override suspend fun invalidate() = withContext(Dispatchers.IO) {
        // Set before any removal, so the session counts as invalid even if a store call below
        // throws.
        invalidated = true
        sessionStore.remove(sessionMetadata.toRefreshTokenKey())
        // The id-token and kid entries use keys derived from the metadata cache key by swapping
        // the substring "metadata". For example, a cache key ending in "metadata" gives one ending
        // in "id_token".
        sessionStore.remove(sessionMetadata.buildCacheKey().replace("metadata", "id_token"))
        sessionStore.remove(sessionMetadata.buildCacheKey().replace("metadata", "ephemeral_key_kid"))
        sessionStore.remove(sessionMetadata.buildCacheKey())

        keyStore.storeKey(context, kid)
    }

    /**
     * Resolves an artifact request for the current session.
     * @param artifactRequest The request for the artifact to be resolved.
     * @return The [ArtifactResponse] containing the resolved artifact.
     */
    override suspend fun artifacts(artifactRequest: ArtifactRequest) =
        withContext(Dispatchers.IO) {
            // Copying to a local val lets the null check below smart-cast it for the signing call.
            val ephemeralKeyPair = ephemeralKeyPair
            // The order of the branches sets which message wins: invalidated comes before expired,
            // and expired comes before missing keys.
            if (invalidated || refreshToken.expired || ephemeralKeyPair == null) {
                when {
                    invalidated -> throw InvalidSessionError(
                        "Session was already invalidated",
                    )

                    refreshToken.expired -> throw InvalidSessionError(
                        "Session has expired, the session has not been refreshed for too long",
                    )

                    else -> throw InvalidSessionError(
                        "Session keys are missing, the local session storage might be corrupt",
                    )
                }
            }

            try {
                val requestedArtifacts = artifactRequest.toJsonObject()
                // require throws IllegalArgumentException here. The catch block below passes it on
                // unchanged through its else branch.
                require(requestedArtifacts.containsKey("token::master") == false) {
                    "Apps are not allowed to request master tokens"
                }
                // "tokens::refresh" is always refused. "token::refresh" is allowed only when the
                // request is the very same instance as internalRefreshTokenRequest (checked with
                // ===), so an equal copy is still refused.
                require(
                    requestedArtifacts.containsKey("tokens::refresh") == false &&
                        (
                            artifactRequest === internalRefreshTokenRequest ||
                                (
                                    requestedArtifacts.containsKey("token::refresh")
                                        == false
                                )
                        ),
                ) {
                    "Apps are not allowed to request refresh tokens"
                }
                // Built once as a string because the same text is both signed for the
                // Authorization header and sent as the body. The shape is
                // {"artifacts":{...},"grant":{"type":"token::refresh","value":<refresh token>}}.
                val body =
                    buildJsonObject {
                        put("artifacts", requestedArtifacts)
                        putJsonObject("grant") {
                            put("type", "token::refresh")
                            put("value", refreshToken.value)
                        }
                    }.toString()

                val artifactResponse =
                    httpClient
                        .prepareRequest {
                            // The tokenAuthority getter can throw NotImplementedError. That is an
                            // Error, not an Exception, so the catch below does not map it.
                            url(tokenAuthority)
                            header(
                                HttpHeaders.Authorization,
                                EphemeralKey.createSignatureHeader(
                                    clientId,
                                    ephemeralKeyPair,
                                    ContentType.Application.Json.toString(),
                                    body,
                                    tokenAuthority,
                                ),
                            )
                            contentType(ContentType.Application.Json)
                            setBody(body)
                            method = HttpMethod.Post
                        }.execute().let {
                            it.checkSuccessStatus()
                            it.bodyAsText(Charsets.UTF_8)
                        }.let {
                            // The original request is passed along with the body text so the
                            // response can be parsed against what was asked for.
                            ArtifactResponse.fromJson(
                                it,
                                artifactRequest,
                            )
                        }
                // Set difference of the keys. For example, a request for {a, b} and a response
                // with {a} gives {b}.
                val missingArtifacts =
                    requestedArtifacts.keys - artifactResponse.artifacts.keys
                // The lambda throws directly, so callers get UnsupportedArtifactTypeError instead
                // of IllegalArgumentException.
                require(missingArtifacts.isEmpty()) {
                    throw UnsupportedArtifactTypeError(missingArtifacts)
                }
                // Runs only after every requested key is present, so it checks exchange tokens on
                // a complete response.
                validateExchangeTokens(
                    requestedArtifacts,
                    artifactResponse,
                )
                artifactResponse
            } catch (e: Exception) {
                // Maps transport and parsing failures to SDK errors. Anything else is rethrown as
                // it is.
                when (e) {
                    is ResponseException -> {
                        when (e.response.status) {
                            HttpStatusCode.Unauthorized -> {
                                // A 401 wipes the stored session before the error is thrown, so
                                // later calls fail fast with "already invalidated".
                                invalidate()
                                throw InvalidSessionError(
                                    "User may have been logged out. Please obtain a new session.",
                                    e,
                                )
                            }

                            HttpStatusCode.Forbidden -> {
                                // Uses the exception's own message when there is one, and the
                                // fixed text only when that message is null.
                                throw InvalidParameterError(
                                    e.message
                                        ?: "Access denied for requested artifacts, Please verify client configuration in CAT or Omni",
                                )
                            }

                            HttpStatusCode.RequestTimeout -> {
                                throw TimeoutError(e)
                            }

                            HttpStatusCode.TooManyRequests -> {
                                throw TooManyAttemptsError(e)
                            }

                            else -> {
                                // Any other status reports its numeric code, for example 500,
                                // along with the original cause.
                                throw ServerError(e.response.status.value, e.cause)
                            }
                        }
                    }

                    is SerializationException -> {
                        // Reached when the response body cannot be decoded into an
                        // ArtifactResponse.
                        throw InvalidServerResponseError(
                            e.toString(),
                            e,
                        )
                    }

                    else -> {
                        throw e
                    }
                }
            }
        }

    /**
     * Revokes the session's refresh token at the server and invalidates the session.
     * Unauthorized and forbidden responses from the revocation endpoint are ignored.
     */
    override suspend fun logout() =
        withContext(
            Dispatchers.IO,
        ) {
            // Revoking needs the refresh token that invalidate() has already cleared from storage,
            // so a second logout is refused.
            if (invalidated) {
                throw InvalidSessionError("Cannot log out: session is already invalidated")
            }
            try {
                async {
                    httpClient
                        .submitForm(
                            url = serviceConfiguration.revocationEndpoint,
                            formParameters =
                            parameters {
                                // Form fields for the revocation endpoint: the refresh token, a
                                // token-type hint and the client id.
                                append("token", refreshToken.value)
                                append("token_type_hint", "central_refresh_token")
                                append("client_id", clientId)
                            },
                        ).also {
                            it.checkSuccessStatus()
                        }
                }.await()
            } catch (e: ResponseException) {
                // Statuses other than 401 and 403 are converted by toApiError and thrown. In that
                // case invalidate() below is not reached and the session stays usable.
                if (e.response.status !in listOf(HttpStatusCode.Unauthorized, HttpStatusCode.Forbidden)) {
                    throw e.toApiError()
                }
            }
            // Local cleanup runs only after revocation has not thrown.
            invalidate()
        }

    /**
     * Provides the public key of the ephemeral key pair for encrypting the registration data.
     * @return [Ed25519Signer] if the ephemeral key pair is valid and the session is not invalidated; otherwise, null.
     */
    override val currentEphemeralKey: Ed25519Signer? get() = if (ephemeralKeyPair != null && !invalidated) {
        // A new object is created on each read. It exposes only the public key, decoded from the
        // base64 x value of the key pair.
        object : Ed25519Signer {
            override fun getPublicKey(): ByteArray = ephemeralKeyPair.x.decodeBase64()
        }
    } else {
        null
    }

    // The endpoint that artifact requests are sent to
    private val tokenAuthority: String
        get() =
            when (serviceConfiguration) {
                is ServiceConfigurationDocumentModel -> {
                    // Document-model configurations must supply a batch endpoint. Other
                    // configurations add a fixed path, so authority T becomes "T/api/v1/multi".
                    serviceConfiguration.catConfiguration?.batchEndpoint
                        ?: throw NotImplementedError("The service doesn't implement an artifact endpoint")
                }

                else -> {
                    "${serviceConfiguration.tokenAuthority}/api/v1/multi"
                }
            }

    // Validates the exchange tokens in the request and response to ensure they match,
    // processes rejection claims, and throws exceptions if any inconsistencies or missing required tokens are detected.
    private fun validateExchangeTokens(
        request: JsonObject,
        response: ArtifactResponse,
    ) {
        // Collects every claim named by any rejection. The set drops duplicates and keeps
        // first-seen order.
        val uidRequiredClaims = mutableSetOf<String>()
        var rejectionFound = false

        try {
            // An absent "tokens::exchange" entry skips this loop entirely. Each element is decoded
            // on its own, and unknown keys are ignored.
            response.artifacts["tokens::exchange"]
                ?.jsonArray
                ?.forEach { jsonElement ->
                    val exchangeTokenWithRejection =
                        JsonKeys.ignoreUnknownKeys.decodeFromJsonElement(
                            ExchangeToken.serializer(),
                            jsonElement,
                        )

                    val rejection = exchangeTokenWithRejection.rejection
                    if (rejection != null) {
                        rejectionFound = true
                        // A rejection's require list can be null or empty. Entries whose claims
                        // are null add nothing.
                        val requiredClaims = rejection.require
                        if (!requiredClaims.isNullOrEmpty()) {
                            requiredClaims.forEach { requiredClaim ->
                                requiredClaim.claims?.let { uidRequiredClaims.addAll(it) }
                            }
                        }
                    }

                    // An accepted exchange token must carry both token and expire_at. Missing
                    // either one fails the whole response.
                    if (rejection == null) {
                        val successfulTokenOrExpiration =
                            exchangeTokenWithRejection.token != null &&
                                exchangeTokenWithRejection.expire_at != null
                        if (!successfulTokenOrExpiration) {
                            throw InvalidServerResponseError(
                                "Exchange token or expiration info is missing",
                            )
                        }
                    }
                }
        } catch (e: Exception) {
            // Decoding failures here become InvalidSessionError. The same kind of failure in
            // artifacts() becomes InvalidServerResponseError instead.
            when (e) {
                is SerializationException -> {
                    throw InvalidSessionError(
                        "JSON serialization failed",
                        e,
                    )
                }

                else -> {
                    throw e
                }
            }
        }

        // A count is null when the key is absent or is not an array, and then the comparison is
        // skipped.
        val requestExchangeTokensCount =
            (request["tokens::exchange"] as? JsonArray)?.size
        val responseExchangeTokensCount =
            (response.artifacts["tokens::exchange"] as? JsonArray)?.size

        // For example, three exchange tokens requested and two returned throws here, before any
        // rejection is reported.
        if (
            requestExchangeTokensCount != null &&
            responseExchangeTokensCount != null &&
            requestExchangeTokensCount != responseExchangeTokensCount
        ) {
            throw InvalidServerResponseError(
                "Mismatch between the request and response artifact count",
            )
        }

        // A rejection that names no claims is treated as a malformed response and not as a
        // registration request.
        require(!rejectionFound || uidRequiredClaims.isNotEmpty()) {
            throw InvalidServerResponseError(
                "Rejection with empty claims",
            )
        }

        if (rejectionFound) {
            // A rejection is reported only after all the other checks pass. The caller gets the
            // merged claims in first-seen order.
            throw UserInfoRegistrationRequiredError(LinkedHashSet(uidRequiredClaims))
        }
    }
}
