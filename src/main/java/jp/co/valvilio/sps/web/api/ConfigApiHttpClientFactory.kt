/*
 * Creates a new Ktor HttpClient with the config API plugins installed on each call.
 */
package jp.co.valvilio.sps.web.api

import io.ktor.client.HttpClient

internal object ConfigApiHttpClientFactory : () -> HttpClient {
    override fun invoke(): HttpClient = HttpClient(ConfigApiHttpClientConfig)
}
