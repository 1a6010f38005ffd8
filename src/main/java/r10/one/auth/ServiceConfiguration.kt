package r10.one.auth

import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import r10.one.auth.internal.ServiceConfigurationDocumentModel

/**
 * High-level metadata information about the service to which we're logging in,
 * obtained from its discovery document.
 */
interface ServiceConfiguration {
    val issuer: String
    var tokenAuthority: String?
    val tokenEndpoint: String
    val authorizationEndpoint: String
    val revocationEndpoint: String
    val supportedUILocales: Set<String>?
    val supportedScopes: Set<String>?
    val supportedClaims: Set<String>?

    companion object {
        /**
         * Retrieve the metadata document for the given service authorization server,
         * also performing a CAT configuration discovery.
         *
         * @param [baseUrl] Base URL of the authorization server (i.e. one that
         * contains `.well-known/openid-configuration` that is also an OpenID
         * Connect provider).
         */
        suspend fun from(baseUrl: String =  "https://login.account.example/"): ServiceConfiguration? =
            from(baseUrl, DefaultClientBuilder.getDefaultHttpClient())

        // Runs on the IO dispatcher; the result is never null, and failures surface as exceptions.
        internal suspend fun from(baseUrl: String, httpClient: HttpClient): ServiceConfiguration? = withContext(Dispatchers.IO) {
            val provider = ServiceConfigurationProvider.OpenID(baseUrl, httpClient)

            val cachedServiceConfiguration = provider.getCachedConfig()
            val cachedConfig = cachedServiceConfiguration
                ?.tokenAuthority
                ?.let { CatConfiguration.getCachedConfig(it) }

            // The cached copy is served only when both the service document and its CAT
            // configuration are cached; otherwise both are fetched again before returning.
            if (cachedConfig != null && cachedServiceConfiguration is ServiceConfigurationDocumentModel) {
                cachedServiceConfiguration.catConfiguration = cachedConfig
                // Returns at once; the refresh rewrites the caches for the next call, not this
                // result.
                updateCachedConfig(baseUrl, httpClient)
                return@withContext cachedServiceConfiguration
            } else {
                return@withContext serviceConfigurationFromServer(baseUrl, httpClient)
            }
        }

        /**
         * New config is retrieved async
         */
        private suspend fun updateCachedConfig(baseUrl: String, httpClient: HttpClient) {
            // Runs in GlobalScope, so the refresh is not cancelled with the caller, and
            // runCatching drops any failure.
            GlobalScope.launch {
                runCatching {
                    serviceConfigurationFromServer(baseUrl, httpClient)
                }
            }
        }

        private suspend fun serviceConfigurationFromServer(baseUrl: String, httpClient: HttpClient): ServiceConfiguration {
            val provider = ServiceConfigurationProvider.OpenID(baseUrl, httpClient)
            val serviceConfiguration = provider.resolveConfiguration()
            // A discovery document without a token authority throws here, since CAT discovery
            // needs it.
            val catAuthority = serviceConfiguration.tokenAuthority!!

            val catConfiguration = CatConfiguration.discover(catAuthority, httpClient)
            if (serviceConfiguration is ServiceConfigurationDocumentModel) {
                serviceConfiguration.catConfiguration = catConfiguration
            }
            return serviceConfiguration
        }
    }
}
