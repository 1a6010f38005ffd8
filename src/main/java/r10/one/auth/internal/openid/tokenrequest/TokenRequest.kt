package r10.one.auth.internal.openid.tokenrequest

import android.net.Uri

/** An authorization-code grant for the token endpoint. */
class TokenRequest(
    val tokenEndpoint: Uri,
    val clientId: String,
    val redirectUri: Uri,
    val authorizationCode: String,
    val codeVerifier: String?,
    val additionalParameters: Map<String, String>,
) {
    fun requestParameters(): Map<String, String> = linkedMapOf(
        "grant_type" to "authorization_code",
        "code" to authorizationCode,
        "redirect_uri" to redirectUri.toString(),
        "client_id" to clientId,
    ).apply { codeVerifier?.let { put("code_verifier", it) }; putAll(additionalParameters) }
}
