/*
 * Sends a user's legacy username and password to a credential encryption endpoint and decodes the
 * reply. The endpoint comes from the service configuration. The JSON body is signed with an
 * ephemeral Ed25519 key pair through a signature header. It is then posted with the HTTP client,
 * checked for a success status and parsed as a CredentialEncryptionResponse. HTTP response errors
 * become ServerError with the status code, and other failures propagate unchanged.
 */
package r10.one.auth

import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import r10.one.auth.internal.Ed25519KeyPair
import r10.one.auth.internal.ServiceConfigurationDocumentModel
import r10.one.auth.network.checkSuccessStatus

class LegacyCredentialEncryptionService internal constructor(
    private val serviceConfiguration: ServiceConfiguration,
    private val clientId: String,
    private val httpClient: HttpClient
) {

    // Document-based configurations carry their own endpoint; others fall back to the token authority.
    private val credentialEncryptionEndPoint: String?
        get() {
            return if (serviceConfiguration is ServiceConfigurationDocumentModel) {
                serviceConfiguration.catConfiguration?.credentialEncryptionEndpoint
            } else {
                "${serviceConfiguration.tokenAuthority}/api/v1/encrypt_credential"
            }
        }

    internal suspend fun requestEncryption(
        credential: LegacyCredential,
        ephemeralKey: Ed25519KeyPair
    ): CredentialEncryptionResponse? {
        // A document configuration with no endpoint yields null, so the method returns null before
        // any network call is made.
        val url = credentialEncryptionEndPoint ?: return null

        try {
            val requestBody = buildJsonObject {
                put("username", credential.userId)
                put("password", credential.password)
            }.toString()

            // The header is built from the same body string, content type and URL that the post
            // below sends, so those values must stay in step with the request.
            val signatureHeader = EphemeralKey.createSignatureHeader(
                clientId,
                ephemeralKey,
                "application/json",
                requestBody,
                url
            )

            val response: HttpResponse = httpClient.post(url) {
                header(HttpHeaders.Authorization, signatureHeader)
                contentType(ContentType.Application.Json)
                setBody(requestBody)
            }

            response.checkSuccessStatus()

            val responseBody = response.bodyAsText(Charsets.UTF_8)
            return Json.decodeFromString(CredentialEncryptionResponse.serializer(), responseBody)
        } catch (e: Exception) {
            // Only ResponseException is mapped: its HTTP status, for example 401, becomes the
            // ServerError code, and the original exception is not passed along as a cause.
            if (e is ResponseException) {
                throw ServerError(
                    e.response.status.value,
                    message = "Failed to process legacy credential request"
                )
            }
            throw e
        }
    }
}
