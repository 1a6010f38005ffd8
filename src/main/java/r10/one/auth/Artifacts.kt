/*
 * Builds the exchange-token artifact specification and reads exchange tokens and cookies back out
 * of a response, each reader wrapping its lookup in catchingNotFound, whose nullable result it
 * returns.
 */
package r10.one.auth

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import r10.one.auth.internal.CookieResponseModel
import r10.one.auth.internal.TokenResponseModel
import r10.one.auth.internal.catchingNotFound
import r10.one.auth.internal.decodeFromJsonElement

fun buildExchangeTokenArtifact(configuration: ExchangeTokenConfigurationBuilder.() -> Unit): ArtifactSpecification<ExchangeTokenConfiguration> {
    val builder = ExchangeTokenConfigurationBuilder()
    // The block fills the builder's fields before they are copied into the configuration.
    configuration(builder)

    // allowSiblings is true, so several exchange tokens for different audiences can be requested
    // at once and are stored as a list under this identifier.
    return ArtifactSpecification(
        identifier = "tokens::exchange",
        configuration = ExchangeTokenConfiguration(
            builder.audience,
            builder.scope,
            builder.nonce,
            builder.replay
        ),
        serializer = ExchangeTokenConfiguration.serializer(),
        allowSiblings = true
    )
}

fun ArtifactResponse.exchangeToken(audience: String): Token? {
    return this.artifacts.catchingNotFound {
        val exchangeTokensJson = artifacts["tokens::exchange"] as JsonArray

        // Exchange tokens come back in the order their audiences were requested
        val audiences = (artifactRequest.collections["tokens::exchange"]?.map {
            it.jsonObject["audience"]?.jsonPrimitive?.content
        } ?: emptyList<String?>())

        // The token is picked by its audience's position in the request; with requested audiences
        // [a, b] and audience b, the index is 1, so the second array entry is used. An unknown
        // audience or an array that is too short throws NoSuchElementException.
        val exchangeTokenJson = audiences.indexOf(audience).takeIf {
            it >= 0
        }?.let {
            exchangeTokensJson.getOrNull(it) ?: throw NoSuchElementException("Exchange token is missing")
        } ?: throw NoSuchElementException("Invalid Audience")


        val exchangeToken = TokenResponseModel.serializer().decodeFromJsonElement(exchangeTokenJson.jsonObject)

        Token(
            value = exchangeToken.value,
            validUntil = exchangeToken.validUntil.time
        )
    }
}

fun ArtifactResponse.raFullCookie(): String? {
    return this.artifacts.catchingNotFound {
        CookieResponseModel.serializer().decodeFromJsonElement(artifacts["cookie::ra"] as JsonElement).fullValue
    }
}

fun ArtifactResponse.rzFullCookie(): String? {
    return this.artifacts.catchingNotFound {
        // Same decoding as raFullCookie, read from the cookie::rz entry.
        CookieResponseModel.serializer().decodeFromJsonElement(artifacts["cookie::rz"] as JsonElement).fullValue
    }
}
