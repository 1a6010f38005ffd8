package r10.one.auth.internal.openid.authorization

import android.content.Intent
import android.net.Uri
import java.security.MessageDigest
import org.json.JSONObject
import r10.one.auth.internal.base64.encodeBase64
import r10.one.auth.internal.openid.tokenrequest.TokenRequest

/** The successful redirect of an [AuthorizationRequest]: its state and authorization code. */
class AuthorizationResponse(
    val request: AuthorizationRequest,
    val state: String?,
    val authorizationCode: String?,
) {
    /** SHA-256 of the authorization code, which binds a client assertion to this code. */
    val r10HashedCode: String?
        get() = authorizationCode?.let { MessageDigest.getInstance("SHA-256").digest(it.toByteArray()).encodeBase64() }

    class Builder(private val request: AuthorizationRequest) {
        private var state: String? = null
        private var code: String? = null

        fun fromUri(uri: Uri) = apply {
            state = uri.getQueryParameter("state")
            code = uri.getQueryParameter("code")
        }

        fun build() = AuthorizationResponse(request, state, code)
    }

    /** The code-for-token request, with the [additionalParameters] the token endpoint asks for. */
    fun createTokenExchangeRequest(additionalParameters: Map<String, String>) = TokenRequest(
        request.configuration.tokenEndpoint, request.clientId, request.redirectUri, authorizationCode!!,
        request.codeVerifier, additionalParameters)

    fun toIntent() = Intent().putExtra(EXTRA_RESPONSE, JSONObject().apply {
        put("request", request.jsonSerializeString()); put("state", state); put("code", authorizationCode)
    }.toString())

    companion object {
        const val EXTRA_RESPONSE = "r10.one.auth.internal.openid.authorization.AuthorizationResponse"

        fun fromIntent(intent: Intent): AuthorizationResponse? = intent.getStringExtra(EXTRA_RESPONSE)?.let { JSONObject(it) }?.let {
            AuthorizationResponse(AuthorizationRequest.jsonDeserialize(it.getString("request")),
                it.optString("state").ifEmpty { null }, it.optString("code").ifEmpty { null })
        }
    }
}
