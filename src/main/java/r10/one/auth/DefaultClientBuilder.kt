package r10.one.auth

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import r10.one.auth.internal.AndroidKeystore
import r10.one.auth.internal.SDKKeyStore
import r10.one.auth.network.jsonContent
import r10.one.auth.network.retryOnNetworkError

/**
 * Builder used to configure the client.
 */
public class DefaultClientBuilder public constructor() {
    /**
     * The application's client id.
     */
    public lateinit var clientId: String

    /**
     * Optional service configuration. Cannot be set together with [serviceUrl].
     */
    public var serviceConfiguration: ServiceConfiguration? = null
        set(value) {
            // Setting null is always accepted, so one option can be cleared before the other is
            // set. Setting both to non-null values throws, whichever is set first.
            if (value != null && serviceUrl != null) {
                throw IllegalArgumentException(
                    "Cannot set both serviceUrl and serviceConfiguration"
                )
            }
            field = value
        }

    /**
     * Custom service URL. Cannot be set together with [serviceConfiguration].
     */
    public var serviceUrl: String? = null
        set(value) {
            if (value != null && serviceConfiguration != null) {
                throw IllegalArgumentException(
                    "Cannot set both serviceUrl and serviceConfiguration"
                )
            }
            field = value
        }

    /**
     * Optional HTTP client to use instead of the default one.
     */
    internal var httpClient: HttpClient? = null

    /**
     * The default security policy to use.
     */
    public var securityPolicy: SecurityPolicy = SecurityPolicyBuilder().build()

    internal var keystore: SDKKeyStore? = null

    public companion object {
        /**
         * The client is built on the first getDefaultHttpClient call and then shared by every
         * builder. Kotlin's lazy is synchronized by default, so concurrent first calls still get
         * one instance.
         */
        private val defaultHttpClient = lazy {
            HttpClient(OkHttp) {
                jsonContent()
                retryOnNetworkError()
            }
        }

        public fun getDefaultHttpClient(): HttpClient = defaultHttpClient.value
    }
}

/**
 * Builds the [Client] that [configure] describes: its client id, its service (a [ServiceConfiguration]
 * or the [DefaultClientBuilder.serviceUrl] to discover it from) and its security policy.
 */
public fun Client(context: Context, configure: DefaultClientBuilder.() -> Unit): Client {
    val builder = DefaultClientBuilder().apply(configure)
    val provider = builder.serviceConfiguration?.let { ServiceConfigurationProvider.Wrapped(it) }
        ?: builder.serviceUrl?.let { ServiceConfigurationProvider.WrappedFromUrl(it) }
        ?: ServiceConfigurationProvider.WrappedFromUrl("https://login.account.example/")
    return DefaultClient(
        context.applicationContext,
        builder.clientId,
        provider,
        builder.securityPolicy,
        builder.httpClient ?: DefaultClientBuilder.getDefaultHttpClient(),
        builder.keystore ?: AndroidKeystore,
    )
}
