/*
 * Builds an OpenID authorization request for the code flow. The endpoint strings become a service
 * configuration. The session request and mediation options become extra parameters, scope, prompt
 * and login hint, and the redirect URI comes from the app's package name. When the session request
 * carries a legacy credential, addEncryptedCredentials is awaited before the builder is created.
 * It asks the encryption service to encrypt that credential and writes its results into the same
 * parameter map.
 */
package r10.one.auth

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import java.util.Locale
import java.util.concurrent.TimeUnit
import r10.one.auth.internal.Ed25519KeyPair
import r10.one.auth.internal.base64.decodeBase64
import r10.one.auth.internal.base64.encodeBase64
import r10.one.auth.internal.openid.authorization.AuthorizationRequest
import r10.one.auth.internal.openid.authorization.AuthorizationServiceConfiguration
import r10.one.auth.internal.openid.util.AdditionalParamsProcessor
import r10.one.auth.internal.openid.util.AsciiStringListUtil
import r10.one.auth.internal.openid.util.Preconditions

class AuthenticationHelper {
    suspend fun buildAuthorizationRequest(
        clientId: String,
        serviceConfiguration: ServiceConfiguration,
        sessionRequest: SessionRequest,
        activity: FragmentActivity,
        mediationOptions: MediationOptions,
        legacyCredentialEncryptionService: LegacyCredentialEncryptionService,
        credentialEncryptionKeyPair: Ed25519KeyPair,
    ): AuthorizationRequest {
        val configuration = AuthorizationServiceConfiguration(
            Uri.parse(serviceConfiguration.authorizationEndpoint),
            Uri.parse(serviceConfiguration.tokenEndpoint),
            null,
        )

        val additionalParamsMap = mutableMapOf<String, String>()
        // 365 days in seconds: 365 × 86400 = 31536000.
        additionalParamsMap["max_age"] = TimeUnit.DAYS.toSeconds(365).toString()
        sessionRequest.idToken?.let {
            additionalParamsMap["id_token_hint"] = it.raw
        }
        sessionRequest.federatedToken?.let {
            additionalParamsMap["r10_federated_id_token"] = it.raw
        }
        sessionRequest.requiredUserInfo?.let {
            // Claim names are joined with spaces, so ["email", "phone"] gives "email phone".
            additionalParamsMap["r10_required_claims"] = it.joinToString(" ")
        }
        mediationOptions.requestedAuthenticationMethod?.let {
            additionalParamsMap["r10_preferred_authentication"] = it
        }
        // Sent as a BCP 47 tag of the device's default locale, for example "en-US".
        additionalParamsMap["ui_locales"] = Locale.getDefault().toLanguageTag()
        // This must finish before the map is handed to the builder, because it can still add
        // entries to the map.
        sessionRequest.legacyCredential?.let { legacyCredential ->
            addEncryptedCredentials(
                legacyCredential,
                additionalParamsMap,
                legacyCredentialEncryptionService,
                credentialEncryptionKeyPair
            )
        }

        val redirectUri = Uri.parse(
            "${activity.packageName}://localhost/oauth-callback"
        )
        val builder = AuthorizationRequest.Builder(
            configuration,
            clientId,
            "code",
            redirectUri
        )
        builder.scope = AsciiStringListUtil.iterableToString(sessionRequest.scope)
        // The extra parameters are checked against the built-in parameter names before they are
        // set on the builder.
        builder.additionalParameters = AdditionalParamsProcessor.checkAdditionalParams(
            additionalParamsMap,
            AuthorizationRequest.BUILT_IN_PARAMS
        )
        builder.forceUserInteraction = mediationOptions.forceAccount

        // Prompt is set only when at least one is required, so an empty list leaves the builder's
        // default unchanged.
        if (mediationOptions.requiredPrompts.isNotEmpty()) {
            val prompt = mediationOptions.requiredPrompts.joinToString(" ")
            Preconditions.checkNullOrNotEmpty(prompt, "prompt must be null or non-empty")
            builder.prompt = prompt
        }

        // Login hint is set only when a preferred account exists.
        sessionRequest.preferredAccount?.let {
            Preconditions.checkNullOrNotEmpty(it, "login hint must be null or non-empty")
            builder.loginHint = it
        }
        return builder.build()
    }

    suspend fun addEncryptedCredentials(
        legacyCredential: LegacyCredential,
        additionalParamsMap: MutableMap<String, String>,
        legacyCredentialEncryptionService: LegacyCredentialEncryptionService,
        credentialEncryptionKeyPair: Ed25519KeyPair,
    ) {
        val response = legacyCredentialEncryptionService.requestEncryption(
            legacyCredential,
            credentialEncryptionKeyPair,
        )
        // A null response adds neither r10_credential nor r10_cepk, and the request is still built
        // without them.
        if (response != null) {
            additionalParamsMap["r10_credential"] = response.credential

            // "1a" header, a zero byte, then the raw public key, all base64-encoded
            val cepk = encodeBase64(
                "1a"
                    .toByteArray()
                    .plus(0.toByte())
                    .plus(decodeBase64(credentialEncryptionKeyPair.x)),
            )
            additionalParamsMap["r10_cepk"] = cepk
        }
    }
}
