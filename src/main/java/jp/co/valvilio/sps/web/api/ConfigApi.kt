package jp.co.valvilio.sps.web.api

import io.ktor.client.HttpClient
import jp.co.valvilio.sps.web.model.config.RemoteStringConfig
import jp.co.valvilio.sps.web.model.config.UrlValidationConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The SDK's remote configuration on the CDN. A fetch that fails keeps the built-in defaults.
 */
class ConfigApi {
    internal val httpClient: HttpClient by lazy { ConfigApiHttpClientFactory() }

    enum class ConfigType(val url: String) {
        HttpWhitelist("https://cdn.example/static/config/http_whitelist.json"),
        RemoteStringConfig("https://cdn.example/static/config/remote_string_config.json"),
    }

    suspend fun fetchUrlValidationList(): List<UrlValidationConfig> = withContext(Dispatchers.IO) {
        ConfigApiGetUrlValidationConfig(this@ConfigApi).invoke(this) ?: UrlValidationConfig.defaultUrlValidationList
    }

    suspend fun fetchRemoteStringConfig(): RemoteStringConfig = withContext(Dispatchers.IO) {
        ConfigApiGetRemoteStringConfig(this@ConfigApi).invoke(this) ?: RemoteStringConfig()
    }
}
