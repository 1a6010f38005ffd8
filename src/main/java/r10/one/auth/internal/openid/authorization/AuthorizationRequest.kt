package r10.one.auth.internal.openid.authorization

import android.net.Uri
import java.security.MessageDigest
import java.security.SecureRandom
import org.json.JSONObject
import r10.one.auth.ForceAccount
import r10.one.auth.internal.base64.encodeBase64

/** An OAuth 2.0 authorization request (code flow with PKCE), sent to the authorization endpoint. */
class AuthorizationRequest private constructor(
    val configuration: AuthorizationServiceConfiguration,
    val clientId: String,
    val responseType: String,
    val redirectUri: Uri,
    val scope: String?,
    val state: String?,
    val codeVerifier: String?,
    val prompt: String?,
    val loginHint: String?,
    val forceUserInteraction: ForceAccount?,
    val additionalParameters: Map<String, String>,
) {
    class Builder(
        private val configuration: AuthorizationServiceConfiguration,
        private val clientId: String,
        private val responseType: String,
        private val redirectUri: Uri,
    ) {
        var scope: String? = null
        var state: String? = random()
        var codeVerifier: String? = random() + random()
        var prompt: String? = null
        var loginHint: String? = null
        var forceUserInteraction: ForceAccount? = null
        var additionalParameters: Map<String, String> = emptyMap()

        fun build() = AuthorizationRequest(configuration, clientId, responseType, redirectUri, scope, state,
            codeVerifier, prompt, loginHint, forceUserInteraction, additionalParameters)
    }

    fun toUri(): Uri = configuration.authorizationEndpoint.buildUpon().apply {
        appendQueryParameter("redirect_uri", redirectUri.toString())
        appendQueryParameter("client_id", clientId)
        appendQueryParameter("response_type", responseType)
        scope?.let { appendQueryParameter("scope", it) }
        state?.let { appendQueryParameter("state", it) }
        prompt?.let { appendQueryParameter("prompt", it) }
        loginHint?.let { appendQueryParameter("login_hint", it) }
        codeVerifier?.let {
            appendQueryParameter("code_challenge", MessageDigest.getInstance("SHA-256").digest(it.toByteArray()).encodeBase64())
            appendQueryParameter("code_challenge_method", "S256")
        }
        additionalParameters.forEach { (key, value) -> appendQueryParameter(key, value) }
    }.build()

    override fun toString() = toUri().toString()

    /** The fields a token request needs later, as JSON (carried through intents). */
    fun jsonSerializeString(): String = JSONObject().apply {
        put("authorizationEndpoint", configuration.authorizationEndpoint.toString())
        put("tokenEndpoint", configuration.tokenEndpoint.toString())
        put("clientId", clientId); put("responseType", responseType); put("redirectUri", redirectUri.toString())
        put("state", state); put("codeVerifier", codeVerifier)
    }.toString()

    companion object {
        val BUILT_IN_PARAMS = setOf("client_id", "code_challenge", "code_challenge_method", "display", "login_hint",
            "prompt", "redirect_uri", "response_mode", "response_type", "scope", "state")

        fun jsonDeserialize(json: String): AuthorizationRequest = JSONObject(json).let {
            val config = AuthorizationServiceConfiguration(Uri.parse(it.getString("authorizationEndpoint")), Uri.parse(it.getString("tokenEndpoint")), null)
            Builder(config, it.getString("clientId"), it.getString("responseType"), Uri.parse(it.getString("redirectUri"))).apply {
                state = it.optString("state").ifEmpty { null }
                codeVerifier = it.optString("codeVerifier").ifEmpty { null }
            }.build()
        }

        private fun random() = ByteArray(32).also { SecureRandom().nextBytes(it) }.encodeBase64()
    }
}
