package jp.co.valvilio.sps.web.api

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

internal object ConfigApiHttpClient21 : (HttpClientConfig<*>) -> Unit {
    override fun invoke(configuration: HttpClientConfig<*>) {
        configuration.install(ContentNegotiation, ConfigApiHttpClient211)
        // HttpCache honours response cache headers, so repeated config fetches may be served from
        // cache.
        configuration.install(HttpCache)
    }
}
