/*
 * Installs kotlinx JSON into Ktor's content negotiation plugin, building the Json instance with
 * ConfigApiJsonConfig as its builder action.
 */
package jp.co.valvilio.sps.web.api

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal object ConfigApiContentNegotiationConfig : (ContentNegotiation.Config) -> Unit {
    override fun invoke(configuration: ContentNegotiation.Config) {
        configuration.json(Json(builderAction = ConfigApiJsonConfig))
    }
}
