/*
 * Decodes a server JSON reply into artifacts, an optional backend response and optional subjects,
 * and keeps the request that produced it so readers can match results to what was asked.
 */
package r10.one.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import r10.one.auth.internal.JsonKeys

data class ArtifactResponse internal constructor (
    internal val artifacts: JsonObject,
    /**
     * The response the server gave back, if it sent one.
     */
    internal val backendResponse: JsonObject?,
    internal val subjects: List<String>?,
    internal val artifactRequest: ArtifactRequest
) {
    companion object {
        fun fromJson(json: String, artifactRequest: ArtifactRequest): ArtifactResponse {
            // A missing artifacts field makes decoding throw, since it has no default; the other
            // two fields fall back to null.
            val jsonModel = JsonKeys.ignoreUnknownKeys.decodeFromString(JsonModel.serializer(), json)
            return ArtifactResponse(
                artifacts = jsonModel.artifacts,
                backendResponse = jsonModel.backendResponse,
                subjects = jsonModel.subjects,
                artifactRequest = artifactRequest
            )
        }
    }

    /**
     * Private shape of the JSON reply, mapping backend_response onto backendResponse.
     */
    @Serializable
    private data class JsonModel(
        val artifacts: JsonObject,
        @SerialName("backend_response")
        val backendResponse: JsonObject? = null,
        val subjects: List<String>? = null
    )
}
