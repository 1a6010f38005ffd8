/*
 * Implements the Client interface by picking a session storage from the security policy, resolving
 * the service configuration, and running an authorization flow that ends in a stored, reusable
 * session. startSession either launches a browser through AuthorizationManagementActivity or, when
 * Prompt.NONE is required, performs the authorization GET itself. In both cases the result goes to
 * a one-shot PendingIntent aimed at TokenRequestService. completeSession persists tokens and
 * metadata through createSessionMetadata, and prepareSession later finds them again through
 * buildSession and refreshes the session. cachedConfiguration is shared by all three entry points
 * and is filled on the first successful resolution.
 */
package r10.one.auth

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.security.keystore.UserNotAuthenticatedException
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.net.URISyntaxException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import kotlin.sequences.SequenceScope
import kotlin.sequences.sequence
import r10.one.auth.idtoken.IDToken
import r10.one.auth.internal.AndroidKeystore
import r10.one.auth.internal.JsonKeys
import r10.one.auth.internal.SDKKeyStore
import r10.one.auth.internal.browser.BrowserDetector
import r10.one.auth.internal.browser.CustomTabManager
import r10.one.auth.internal.openid.authorization.AuthService
import r10.one.auth.internal.openid.authorization.AuthorizationException
import r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity
import r10.one.auth.internal.openid.authorization.AuthorizationRequest
import r10.one.auth.internal.openid.authorization.AuthorizationResponse
import r10.one.auth.internal.openid.authorization.SystemClock
import r10.one.auth.network.checkSuccessStatus

/**
 * An internal implementation of the [Client] SDK interface.
 *
 * @param clientId The client identifier used in session requests and to look up stored sessions.
 *
 * @param serviceConfigurationProvider A provider that supplies or resolves an OAuth server configuration
 *        for the session.
 *
 * @param securityPolicy A set of security preferences, including the user presence settings and whether
 *        persistence is disabled for testing.
 */
class DefaultClient internal constructor(
  private val context: Context,
  override val clientId: String,
  private val serviceConfigurationProvider: ServiceConfigurationProvider,
  override val securityPolicy: SecurityPolicy,
  private val httpClient: HttpClient,
  sdkKeyStore: SDKKeyStore
) : Client {

  /**
   * Assigned once in init and shared by createSessionMetadata (writes) and buildSession (reads),
   * so completed sessions and later lookups use the same backend.
   */
  private val storage: Storage

  /**
   * The service configuration, resolved during initialization or on first use.
   */
  private var cachedConfiguration: ServiceConfiguration? = null

  init {
    // The key provider, and with it sdkKeyStore, is built only on the persistent branch; with
    // persistenceDisabledForTesting set, InMemorySession is used and sdkKeyStore goes unused.
    storage = if (! securityPolicy.persistenceDisabledForTesting) {
      // secure persistence backed by the SDK key store
      val keyProvider = AndroidKeyProvider(
        context,
        sdkKeyStore,
        securityPolicy.userPresenceGracePeriod,
        securityPolicy.userPresenceDisabled)
      SecureSession(context, keyProvider)
    } else {
      InMemorySession()
    }
    // Only Wrapped providers are resolved eagerly. For any other provider cachedConfiguration
    // stays null until getConfigurationOrFetch runs, and until then the serviceConfiguration
    // getter throws ServiceDiscoveryError.
    if (serviceConfigurationProvider is ServiceConfigurationProvider.Wrapped) {
      runBlocking {  // resolveConfiguration is a suspend fun but init can't suspend, so runBlocking is needed
        cachedConfiguration = serviceConfigurationProvider.resolveConfiguration()
      }
    }
  }

  /**
   * @see [Client.serviceConfiguration]
   */
  @get:Throws(ServiceDiscoveryError::class)
  override val serviceConfiguration: ServiceConfiguration
    get() = cachedConfiguration ?: throw ServiceDiscoveryError("", null)

  /**
   * Resolution happens only on a cache miss. A null result throws ServiceDiscoveryError and leaves
   * the cache null, so the next call retries; a non-null result is cached for later calls and for
   * the getter.
   */
  private suspend fun getConfigurationOrFetch(): ServiceConfiguration {
    return cachedConfiguration ?: (serviceConfigurationProvider.resolveConfiguration() ?: throw ServiceDiscoveryError("", null)).also {
      // if this operation has a gap after set and resolve, another coroutine might have done this too, unlikely to be a problem for this
      cachedConfiguration = it
    }
  }

  /**
   * @see [Client.startSession]
   */
  @Throws(BrowserNotFoundError::class,
    ServiceDiscoveryError::class)
  /**
   * Browser detection runs before the switch to Dispatchers.IO, so BrowserNotFoundError is raised
   * without resolving configuration or touching the keystore.
   */
  override suspend fun startSession(
    sessionRequest: SessionRequest,
    activity: FragmentActivity,
    options: MediationOptions
  ) {
    val browserDetector = BrowserDetector(context.packageManager)
    val browser = browserDetector.getBest() ?: throw BrowserNotFoundError()
    val authService = AuthService(browser)
    val customTabManager = CustomTabManager(activity, browser)
    val authenticationHelper = AuthenticationHelper()
    val keyStore = AndroidKeystore
    withContext(Dispatchers.IO) {
      val configuration = getConfigurationOrFetch()
      val cryptoService = LegacyCredentialEncryptionService(configuration, clientId, httpClient)
      val keyPair = keyStore.getKeyPair(context)
      // This service intent carries the client id, the ephemeral key id, the caller's completion
      // PendingIntent and the JSON-encoded request, so TokenRequestService receives everything it
      // reads from these extras once authorization finishes.
      val storeRefreshAndIdTokenIntent = Intent(activity, TokenRequestService::class.java).apply {
        val bundle = Bundle().apply {
          putString("key_client_id", clientId)
          putString("key_ephemeral_kid", keyPair.kid)
          putParcelable("key_pending_intent", options.complete)
          putString("json", Json.encodeToString(sessionRequest))
        }
        putExtras(bundle)
      }

      // FLAG_ONE_SHOT allows a single send. FLAG_MUTABLE lets the sender merge the authorization
      // result into the intent, as completedIntent.send does below. The same PendingIntent is
      // passed twice to AuthorizationManagementActivity, so both of those arguments route to
      // TokenRequestService.
      val completedIntent = PendingIntent.getService(
        activity,
        0,
        storeRefreshAndIdTokenIntent,
        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE
      )

      val authorizationRequest = authenticationHelper.buildAuthorizationRequest(
        clientId,
        configuration,
        sessionRequest,
        activity,
        options,
        cryptoService,
        keyPair
      )
      // For example, requiredPrompts {LOGIN} gives true and opens the browser, while {NONE} gives
      // false and takes the silent HTTP path below.
      val needUserAction = ! options.requiredPrompts.contains(Prompt.NONE)

      if (needUserAction) {
        // warm up the browser session for the authorization URI, if a custom tabs client is bound
        val session = customTabManager.client?.newSession(null)
        session?.mayLaunchUrl(authorizationRequest.toUri(), null, emptyList())
        val customTabBuilder = CustomTabsIntent.Builder(session)

        val customTabIntent = customTabBuilder.setToolbarColor(Color.BLACK).build()
        customTabIntent.intent.putExtra(
          Intent.EXTRA_REFERRER,
          Uri.parse("android-app://" + context.applicationContext.packageName)
        )
        // Only the custom-tab branch keeps the toolbar colour and EXTRA_REFERRER set above; the
        // plain ACTION_VIEW intent has neither. Both are pinned to the detected browser package.
        val browserIntent = if (authService.browser.useCustomTab) {
          customTabIntent.intent.clone() as Intent
        } else {
          Intent(Intent.ACTION_VIEW)
        }
        browserIntent.data = authorizationRequest.toUri()
        browserIntent.setPackage(authService.browser.packageName)
        activity.startActivity(
          AuthorizationManagementActivity.createIntent(
            activity, authorizationRequest, browserIntent, completedIntent, completedIntent
          )
        )
      } else {
        try {
          // On the silent path the server's answer must be a redirect carrying a Location header;
          // a 2xx or 302 status is accepted, and any other status goes to checkSuccessStatus.
          val response: HttpResponse = httpClient.prepareGet(authorizationRequest.toString()).execute()
          when {
            response.status.isSuccess() || response.status.value == 302 -> {
              val location =
                response.headers[HttpHeaders.Location] ?: throw
                InvalidServerResponseError("Missing location header in server response")
              val locationUri = try {
                Uri.parse(location)
              } catch (e: URISyntaxException) {
                throw InvalidServerResponseError("Location Header URI could not be parsed", e)
              }

              // The result intent is merged into completedIntent when it is sent, so
              // TokenRequestService receives the outcome without any browser round trip.
              val authResponse = buildAuthResult(locationUri, authorizationRequest)
              completedIntent.send(activity, 0, authResponse)
            }
            else -> response.checkSuccessStatus()
          }
        } catch (e: Exception) {
          // A ResponseException with status 302 is rethrown unchanged, and other statuses are
          // converted with toApiError. Every other exception, including the
          // InvalidServerResponseError thrown above, propagates as is.
          when (e) {
            is ResponseException -> when (e.response.status.value) {
              302 -> throw e
              else -> throw e.toApiError()
            }
            else -> throw e
          }
        }
      }
    }
  }

  /**
   * Builds the result intent from a redirect URI: an "error" query parameter yields an
   * AuthorizationException intent, otherwise the response is parsed against the original request
   * and its state is checked.
   */
  private fun buildAuthResult(locationUri: Uri, authorizationRequest: AuthorizationRequest) =
    if (locationUri.queryParameterNames.contains("error")) {
      // OAuth error redirect
      AuthorizationException.fromOAuthRedirect(locationUri).toIntent()
    } else {
      // must be a success redirect, verify the redirect response is valid (client originated the redirect by starting the auth flow)
      val authorizationResponse = AuthorizationResponse.Builder(authorizationRequest)
        .fromUri(locationUri).build()
      when {
        // Examples: request "a" with response "b" is a mismatch, and so is request "a" with
        // response null. Request null with response "x" is also a mismatch. Request null with
        // response null, or "a" with "a", passes and the intent gets the redirect URI as data.
        authorizationRequest.state == null && authorizationResponse.state != null ||
        authorizationRequest.state != null && authorizationRequest.state != authorizationResponse.state
        -> {
          AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH.exception.toIntent()
        }
        else -> authorizationResponse.toIntent().also { it.data = locationUri }
      }
    }

  /**
   * Metadata and tokens are persisted before SessionImpl is built, so a session completed here can
   * be found later by prepareSession.
   */
  override suspend fun completeSession(pendingSession: PendingSession): Session =
    withContext(Dispatchers.IO) {
      val configuration = getConfigurationOrFetch()
      val keyStore = AndroidKeystore
      val sessionMetadata = try {
        createSessionMetadata(
          pendingSession,
          storage,
          SystemClock.INSTANCE,
          keyStore
        )
      } catch (e: UserNotAuthenticatedException) {
        // A UserNotAuthenticatedException raised while accessing keystore keys is mapped to the
        // SDK's UserPresenceRequiredError.
        throw UserPresenceRequiredError(e)
      }
      SessionImpl(
        context,
        configuration,
        pendingSession.request,
        pendingSession.refreshToken,
        IDToken(pendingSession.idToken),
        keyStore,
        storage,
        clientId,
        pendingSession.kid,
        sessionMetadata,
        httpClient
      )
    }

  /**
   * @see [Client.prepareSession]
   */
  override suspend fun prepareSession(sessionRequest: SessionRequest): Session = withContext(Dispatchers.IO) {
    val configuration = getConfigurationOrFetch()
    try {
      // refresh runs immediately, so a session is returned only after a successful refresh. Errors
      // from refresh propagate, except UserNotAuthenticatedException, which is mapped to
      // UserPresenceRequiredError.
      buildSession(sessionRequest, configuration, storage, AndroidKeystore).also { it.refresh() }
    } catch (e: UserNotAuthenticatedException) {
      throw UserPresenceRequiredError(e)
    }
  }

  /**
   * Construct a [SessionImpl] from the stored session matching the request. Otherwise,
   * throws MediationRequiredError
   * @throws MediationRequiredError A session is not found or could not be constructed.
   */
  @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, MediationRequiredError::class)
  internal fun buildSession(
    request: SessionRequest,
    config: ServiceConfiguration,
    sessionStore: Storage,
    keyStore: SDKKeyStore
  ): SessionImpl =
    try {
      // Scans every storage key containing "metadata", decodes it and keeps entries that match the
      // client id and request under the keystore secret key. For example, matches with
      // lastRefreshedTime 100 and 250 resolve to the 250 entry, and no match falls through to the
      // final MediationRequiredError.
      context.let { context ->
        sessionStore.keys().filter { key -> key.contains("metadata") }
          .mapNotNull { key -> sessionStore[key]?.let { JsonKeys.ignoreUnknownKeys.decodeFromString<SessionMetadata>(it) } }
          .filter {
            it.matchesRequest(
              clientId,
              request,
              keyStore.getSecretKeySpec(context)
            )
          }
          // if multiple entries are found, returns the one refreshed most recently
          .maxByOrNull { it.lastRefreshedTime }
          ?.let { sessionMetadata ->
            val refreshToken = sessionStore[sessionMetadata.toRefreshTokenKey()]
            // The companion keys come from the metadata cache key with "metadata" replaced, the
            // same derivation createSessionMetadata uses when writing. Both places must change
            // together.
            val idToken = sessionStore[sessionMetadata.buildCacheKey()
              .replace("metadata", "id_token")]
            val kid = sessionStore[sessionMetadata.buildCacheKey()
              .replace("metadata", "ephemeral_key_kid")]
            if (refreshToken != null && idToken != null && kid != null) {
              // This return exits buildSession directly from inside the let lambdas.
              return SessionImpl(
                context,
                config,
                request,
                JsonKeys.ignoreUnknownKeys.decodeFromString<Token>(refreshToken),
                IDToken(idToken),
                keyStore,
                sessionStore,
                clientId,
                kid,
                sessionMetadata,
                httpClient
              )
            } else {
              // The message lists only the missing values; for example, a null idToken and a null
              // kid give "idToken, kid".
              throw MediationRequiredError(
                "Session could not be constructed. Values missing from session storage: " +
                sequence {
                  // A local suspend extension, so the helper can call yield inside the sequence
                  // builder; it yields the name only when the value is null.
                  suspend fun SequenceScope<String>.yieldifMissing(value: String?, name: String) {
                    value ?: yield(name)
                  }
                  yieldifMissing(refreshToken, "refreshToken")
                  yieldifMissing(idToken, "idToken")
                  yieldifMissing(kid, "kid")
                }.joinToString(", "))
            }
          }
          ?: throw MediationRequiredError("Session object could not be constructed")
      }
    } catch (e: NullPointerException) {
      // a null value during the build leaves the stored session unusable, so the storage is cleared
      sessionStore.keys().forEach { sessionStore.remove(it) }
      // Every key is removed here, not only this session's entries, so all stored sessions for the
      // application are lost.
      throw MediationRequiredError(
        "Unexpected error during session build: a variable returned null. Application's session storage cleared.",
        e
      )
    } catch (e: UnrecoverableKeyException) {
      // The master key is cleared before storage is wiped, because stored HMACs were computed with
      // a key that can no longer be read and could never match again.
      keyStore.clearMasterKey(context)
      sessionStore.keys().forEach { sessionStore.remove(it) }
      throw MediationRequiredError("Keys could not be retrieved from the device's keystore. Application's session storage cleared.", e)
    }

  @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
  internal fun createSessionMetadata(
    pendingSession: PendingSession,
    storage: Storage,
    clock: SystemClock,
    keyStore: SDKKeyStore
  ): SessionMetadata {
    // The HMACs use the same secret key that buildSession later passes to matchesRequest.
    // foreignTokenIdentifier is null when the request has no federated token.
    val config = context.let { context ->
      val secretKeySpec = keyStore.getSecretKeySpec(context)

      val clientId = this.clientId

      // A null scope is stored as an empty set.
      val scope = pendingSession.request.scope ?: emptySet<String>()
      val idTokenProperties = IDToken(pendingSession.idToken)
      val hmac = idTokenProperties.signClaims(SessionMetadata.ID_TOKEN_CORE_IDENTITY_CLAIMS, secretKeySpec)
      val foreignTokenIdentifier = pendingSession.request.federatedToken?.signClaims(
        SessionMetadata.CLAIMS_FOR_FEDERATED_TOKEN_HMAC,
        secretKeySpec
      )

      // the time of the last refresh
      val lastRefresh = clock.currentTimeMillis
      SessionMetadata(
        clientId,
        scope,
        hmac,
        foreignTokenIdentifier,
        lastRefresh
      )
    }
    // The refresh token, ID token and kid are written before the metadata entry. Because
    // buildSession finds sessions only through metadata keys, a failure partway through leaves no
    // metadata entry pointing at partial data.
    storage.put(config.toRefreshTokenKey(), JsonKeys.ignoreUnknownKeys.encodeToString(pendingSession.refreshToken))
    // stores ID token and KID; these are combined with the refresh token
    // to build a session in buildSession
    storage.put(
      config.buildCacheKey()
        .replace("metadata", "id_token"),
      pendingSession.idToken
    )
    storage.put(
      config.buildCacheKey()
        .replace("metadata", "ephemeral_key_kid"),
      pendingSession.kid
    )

    // The metadata itself is stored under the plain cache key, whose "metadata" substring is what
    // buildSession filters on.
    storage.put(config.buildCacheKey(), JsonKeys.ignoreUnknownKeys.encodeToString(config))

    return config
  }

}
