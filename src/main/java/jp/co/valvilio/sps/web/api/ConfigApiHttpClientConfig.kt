/*
 * Configures a Ktor client for config requests by installing JSON content negotiation and the HTTP
 * cache plugin, which reuses responses according to their cache headers.
 */
package jp.co.valvilio.sps.web.api

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

internal object ConfigApiHttpClientConfig : (HttpClientConfig<*>) -> Unit {
    override fun invoke(configuration: HttpClientConfig<*>) {
        configuration.install(ContentNegotiation, ConfigApiContentNegotiationConfig)
        configuration.install(HttpCache)
    }
}
