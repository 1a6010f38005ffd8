package r10.one.auth.internal

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer

import r10.one.auth.ArtifactRequest
import r10.one.auth.ArtifactResponse
import r10.one.auth.ArtifactSpecification
import r10.one.auth.Token

/**
 * Built once: asks for a "token::refresh" artifact with the default configuration.
 */
internal val internalRefreshTokenRequest = ArtifactRequest().apply {
    val specification = ArtifactSpecification(
        "token::refresh",
        RefreshTokenConfiguration(),
        RefreshTokenConfiguration.serializer()
    )
    // The reified serializer is only a fallback for a specification without one.
    addArtifact(specification.serializer ?: serializer<RefreshTokenConfiguration>(), specification)
}

/**
 * Returns the artifact as a `token`.
 *
 * @receiver The [ArtifactResponse] from which the artifact will be returned.
 * @return The artifact contained in the response as a `token`.
 *         Returns null if no such artifact is contained in the response.
 */
internal fun ArtifactResponse.refreshToken(): Token? = artifacts.catchingNotFound {
    // A missing entry or field becomes null through catchingNotFound; other failures still throw.
    TokenResponseModel.serializer().decodeFromJsonElement(artifacts["token::refresh"] as JsonElement).run {
        Token(value, validUntil.time)
    }
}
