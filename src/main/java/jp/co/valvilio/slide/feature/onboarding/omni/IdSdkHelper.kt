/*
 * Wraps an ID SDK client so the app can open, refresh, complete and end a login session, and turn
 * that session into exchange tokens, cookies, a member id and a display name. init prepares the
 * session from the ID token and account stored in UserPref, and refreshes it once it is over an
 * hour old. login starts authorization, and onNewIntent completes it from the intent that comes
 * back. session, rzCookie and updatedAt are shared state, and several of the reads and updates of
 * session run under one Mutex. After the initial value, every change of login state goes through
 * updateLoginStatus, which feeds the replayed loginStatus flow, UserPref and Crashlytics.
 */
package jp.co.valvilio.slide.feature.onboarding.omni

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.google.firebase.ktx.Firebase
import java.net.HttpCookie
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService
import kotlin.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.serializer
import r10.one.auth.ArtifactRequest
import r10.one.auth.Client
import r10.one.auth.ExchangeTokenConfiguration
import r10.one.auth.InvalidSessionError
import r10.one.auth.MediationRequiredError
import r10.one.auth.Session
import r10.one.auth.SessionRequest
import r10.one.auth.SessionRequestBuilder
import r10.one.auth.Token
import r10.one.auth.authorize
import r10.one.auth.buildExchangeTokenArtifact
import r10.one.auth.ArtifactSpecification
import r10.one.auth.PendingSession
import r10.one.auth.exchangeToken
import r10.one.auth.rzFullCookie
import r10.one.auth.idtoken.IDToken
import r10.one.auth.idtoken.claims.fromIdToken
import timber.log.Timber

/**
 * A single instance holds the session, so every injected caller sees the same login state and
 * cookie cache.
 */
@Singleton
class IdSdkHelper @Inject constructor(
    private val context: Context,
    private val userPref: UserPref,
    private val firebaseTrackingService: FirebaseTrackingService,
    private val appConfigHolder: AppConfigHolder
    ) {
    /**
     * Guards session in init, onNewIntent, login, getEasyId and getUserName. A kotlinx Mutex is
     * not reentrant, so code holding it must not call init or isLoggedIn; login calls init before
     * taking the lock.
     */
    private val mutex = Mutex()
    /**
     * Becomes true once init has prepared a session or found that none can be restored. It stays
     * false after other failures, so later callers try init again.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Replay 1 with DROP_OLDEST keeps only the latest status, so emit never suspends and a new
     * collector gets the current value at once. It is seeded from the stored point-user flag
     * before any session exists.
     */
    private val loginStatusFlow = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    ).apply {
        tryEmit(userPref.getIsPointUser())
    }
    /**
     * Field-injected after the constructor runs, so it is only read lazily (client creation,
     * logging), never during construction.
     */
    @Inject
    @field:Named("test")
    @JvmField
    var isTest: Boolean = false
    @Inject
    @field:Named("staging")
    @JvmField
    var isStaging: Boolean = false

    val loginStatus: SharedFlow<Boolean> = loginStatusFlow.asSharedFlow()
    /**
     * Null while logged out, and also after any failed prepare or complete.
     */
    var session: Session? = null
    /**
     * Wall-clock millis of the last successful prepare or refresh; init compares it with the
     * current time to decide on a refresh.
     */
    var updatedAt = 0L
    private var rzCookie: HttpCookie? = null
    private var rzCookieUpdatedAt = 0L
    private var cdRzCookie: HttpCookie? = null

    /**
     * Built on first use rather than in the constructor, so isTest has been injected by the time
     * it is read.
     */
    private val clientLazy: Lazy<Client> = lazy {
        // The in-tree SDK's builder takes the client id; it talks to its default service URL.
        if (isTest) sdkLogger("ID SDK client for the test build")
        Client(context) {
            clientId = "YOUR_CLIENT_ID"
        }
    }

    private fun getClient(): Client = clientLazy.value

    // Forwards ID SDK log output to Timber in test builds
    private val sdkLogger: (String) -> Unit = { message ->
        if (isTest) Timber.tag("ID-SDK").d(message)
    }

    /**
     * The builder's scope is widened with "openid", so a null scope becomes {"openid"} and {"a"}
     * becomes {"a", "openid"}. Raw token strings from the builder are wrapped in IDToken, and a
     * null token stays null.
     */
    private fun getSessionRequest(): SessionRequest {
        val configure: SessionRequestBuilder.() -> Unit = {
            idToken = userPref.idToken
            preferredAccount = userPref.idUserID
        }
        val configured = SessionRequestBuilder().also { configure.invoke(it) }
        val collectedScopes: Set<String>? = configured.scope

        return SessionRequest(
            clientAssertionProvider = configured.clientAssertionProvider,
            scope = (collectedScopes ?: emptySet<String>()) + "openid",
            preferredAccount = configured.preferredAccount,
            legacyCredential = configured.legacyCredential,
            idToken = configured.idToken?.let { IDToken(it) },
            federatedToken = configured.federatedToken?.let { IDToken(it) },
            requiredUserInfo = configured.requiredUserInfo,
        )
    }

    /**
     * Because the flow always holds a replayed value, firstOrNull returns at once; any exception
     * maps to logged out.
     */
    private suspend fun getLoginStatus(): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            loginStatusFlow.firstOrNull() ?: userPref.getIsPointUser()
        }.getOrDefault(false)
    }

    /**
     * Blocks the calling thread until the IO-dispatched read finishes.
     */
    fun isLoggedInBlocking(): Boolean = runBlocking {
        getLoginStatus()
    }

    /**
     * Uses the artifact's own serializer when it has one, or else the default
     * ExchangeTokenConfiguration serializer. Returns null when there is no session. An
     * InvalidSessionError also marks the user logged out, while other errors only yield null.
     */
    suspend fun getExchangeToken(): Token? {
        if (!initialized.get()) init()
        return try {
            session?.run {
                val artifactRequest = ArtifactRequest().apply {
                    buildExchangeTokenArtifact { audience = EXCHANGE_TOKEN_AUDIENCE }.run {
                        addArtifact(serializer ?: serializer<ExchangeTokenConfiguration>(), this)
                    }
                }
                val result = this.artifacts(artifactRequest)
                result.exchangeToken(EXCHANGE_TOKEN_AUDIENCE)
            }
        } catch (e: Exception) {
            if (e is InvalidSessionError) {
                updateLoginStatus(false)
            }
            null
        }
    }

    /**
     * Same flow as getExchangeToken, but for the REWARD_API audience.
     */
    suspend fun getRewardExchangeToken(): Token? {
        if (!initialized.get()) init()
        return try {
            session?.run {
                val artifactRequest = ArtifactRequest().apply {
                    buildExchangeTokenArtifact { audience = REWARD_API }.run {
                        addArtifact(serializer ?: serializer<ExchangeTokenConfiguration>(), this)
                    }
                }
                val result = this.artifacts(artifactRequest)
                result.exchangeToken(REWARD_API)
            }
        } catch (e: Exception) {
            if (e is InvalidSessionError) {
                updateLoginStatus(false)
            }
            null
        }
    }

    /**
     * Unlike the other two token getters, runCatching swallows every failure, init's included, and
     * never changes the login status. The audience depends on the injected staging flag.
     */
    suspend fun getPnpExchangeToken(): Token? = runCatching {
        if (!initialized.get()) init()
        val audience = if (isStaging) {
            "https://stg.api-catalogue.gateway-api.example"
        } else {
            "https://prod.api-catalogue.gateway-api.example"
        }
        session?.run {
            val artifactRequest = ArtifactRequest().apply {
                buildExchangeTokenArtifact { this.audience = audience }.run {
                    addArtifact(serializer ?: serializer<ExchangeTokenConfiguration>(), this)
                }
            }
            val result = this.artifacts(artifactRequest)
            result.exchangeToken(audience)
        }
    }.getOrNull()

    /**
     * Reads the ID token's "sub" claim under the mutex. Missing claims give null, and thrown
     * errors are logged and give null.
     */
    suspend fun getEasyId(): String? = mutex.withLock {
        runCatching {
            session?.idToken?.claims?.get("sub")?.toString()
        }.onFailure {
            Timber.d(it)
        }.getOrNull()
    }

    /**
     * The member id the geo SDK is given: the same ID-token subject as getEasyId.
     */
    suspend fun getUserId(): String? = getEasyId()

    /**
     * The omni (ID SDK) member id: the same ID-token subject as getEasyId.
     */
    suspend fun getOmniId(): String? = getEasyId()

    /**
     * When the session's ID token yields name claims, the name is also saved to UserPref.
     * Otherwise the last saved name is returned, so a logged-out user can still get a cached name.
     */
    suspend fun getUserName(): UserName? {
        return mutex.withLock {
            return session?.idToken?.run {
                fromIdToken()?.let {
                    UserName.fromIdName(it).also { name -> userPref.idUserName = name }
                }
            } ?: userPref.idUserName
        }
    }

    fun getUserNameBlocking(): UserName? = runBlocking {
        getUserName()
    }

    /**
     * Refreshes the user's basic info (the ID name, stored in UserPref) when [source]'s screen
     * comes up; null while logged out.
     */
    suspend fun getBasicInfo(source: String): UserName? {
        Timber.d("getBasicInfo: %s", source)
        // isLoggedIn and getUserName each take the mutex in turn, never nested, so this does not
        // deadlock.
        return if (isLoggedIn()) getUserName() else null
    }

    /**
     * Whether the geo SDK follows the ID login; GeoSdkHelper switches it on when its geofences
     * start and off when they stop.
     */
    private val listenToId = AtomicBoolean(false)

    /**
     * Calling this changes nothing by itself: it returns a setter, and the flag changes only when
     * that function is invoked with true or false.
     */
    fun stopListenToId(): (Boolean) -> Unit = { listening -> listenToId.set(listening) }

    suspend fun injectRzCookie() {
        withContext(Dispatchers.IO) {
            runCatching {
                // For example, with rzCookieUpdatedAt = 1,000,000 ms the cached cookie is reused until
                // 4,600,000 ms (1,000,000 + 3,600,000).
                val coolDown = TimeUnit.HOURS.toMillis(1)
                // Skip refreshing while the cached cookie is still within the cool-down
                if (rzCookie != null && (System.currentTimeMillis() - rzCookieUpdatedAt) < coolDown) {
                    Timber.d("Cookie RZ cached")
                    // Leaving early skips onSuccess, so a cache hit does not restart the
                    // cool-down.
                    return@withContext
                }
                Timber.d("Injecting RZ Cookie")
                Timber.d("Updated At = $rzCookieUpdatedAt")
                // The RZ cookie for https://api.service.example comes as the session's "cookie::rz" artifact.
                session?.run {
                    val request = ArtifactRequest().apply {
                        addArtifact(serializer<Boolean>(), ArtifactSpecification("cookie::rz", true))
                    }
                    // Only the first cookie parsed from the header is kept, and the cached cookie
                    // is kept when none comes back.
                    artifacts(request).rzFullCookie()?.let { HttpCookie.parse(it).firstOrNull() }?.let {
                        rzCookie = it
                    }
                }
            }.onSuccess {
                // Set rzCookieUpdatedAt to update the timer if we need to inject the cookie later
                rzCookieUpdatedAt = System.currentTimeMillis()
            }.onFailure {
                Timber.d(it)
            }
        }
    }

    /**
     * Writes a browser-session "sid" cookie (maxAge -1) for the RA popup host into the WebView
     * store, and flushes so it persists. Returns the CookieManager, or null after a logged error.
     */
    suspend fun injectRaCookie(sid: String): CookieManager? = withContext(Dispatchers.IO) {
        runCatching {
            val url = appConfigHolder.raPopupUrl
            HttpCookie("sid", sid).apply {
                domain = url.host
                path = "/"
                maxAge = -1
            }.let { cookie ->
                Timber.d("Injecting SID Cookie")
                CookieManager.getInstance().apply {
                    setCookie(url.host, cookie.toString())
                    flush()
                }
            }
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
    }

    /**
     * Blocks the caller until the cookie is written.
     */
    fun injectRaCookieBlock(sid: String) {
        runBlocking {
            injectRaCookie(sid)
        }
    }

    /**
     * Blocks the caller, and through it any session artifact call, until the refresh finishes.
     */
    fun injectRzCookieBlock() {
        runBlocking {
            injectRzCookie()
        }
    }

    /**
     * Returns the RZ cookie value, or an empty string if none is set.
     */
    fun getRzCookie(): String {
        return rzCookie?.value ?: ""
    }

    /**
     * Returns the CD RZ cookie value, or an empty string if none is set.
     */
    fun getCdRzCookie(): String {
        return cdRzCookie?.value ?: ""
    }

    /**
     * Blocks the caller for init plus the token request.
     */
    fun getExchangeTokenBlock(): Token? {
        return runBlocking {
            getExchangeToken()
        }
    }

    suspend fun init() = withContext(Dispatchers.IO) {
        mutex.withLock {
            val now = System.currentTimeMillis()
            val current = session
            if (current != null) {
                // A session refreshed within the last hour is reused as is.
                if (updatedAt > now || updatedAt < now - TimeUnit.HOURS.toMillis(1)) {
                    try {
                        current.refresh()
                        updatedAt = now
                    } catch (e: Exception) {
                        // Errors other than InvalidSessionError keep the old session and the old
                        // updatedAt, so the next init tries again.
                        if (e is InvalidSessionError) updateLoginStatus(false)
                    }
                }
            } else {
                try {
                    session = getClient().prepareSession(getSessionRequest())
                    updateLoginStatus(true)
                    initialized.set(true)
                    updatedAt = now
                } catch (e: Exception) {
                    // No stored session (or an invalid one) is a logged-out start: login can
                    // begin. Any other failure (no network) leaves initialized false, so the next
                    // caller retries.
                    Timber.d(e)
                    session = null
                    if (e is InvalidSessionError || e is MediationRequiredError) {
                        updateLoginStatus(false)
                        initialized.set(true)
                    }
                }
            }
        }
    }

    /**
     * If session invalidation throws, the session is still dropped and login status set to false
     * before the error is rethrown.
     */
    suspend fun invalidate() = withContext(Dispatchers.IO) {
        // Loads the stored session first, so the session that gets invalidated is the current one
        // even if init never ran.
        onNewIntent(null)
        try {
            session?.invalidate()
        } finally {
            session = null
            rzCookie = null
            updateLoginStatus(false)
        }
    }

    suspend fun isLoggedIn(): Boolean = mutex.withLock {
        getLoginStatus()
    }

    suspend fun login(activity: FragmentActivity, intent: Intent): Result<Boolean, Exception> {
        if(!initialized.get()) init()
        // Still false means init met an error other than a missing or invalid session, so no
        // authorization starts.
        if(!initialized.get()) return Result.Success(false)
        // Held through authorize so that no completion or prepare changes session while the
        // request is built.
        return mutex.withLock {
            try {
                getClient().authorize(
                    getSessionRequest(), activity
                ) {
                    // The login page's result comes back to [intent]. FLAG_MUTABLE lets the SDK
                    // fill in the pending session when it sends it.
                    complete = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE)
                }
                // Success here only means the login page was launched; the session is set later in
                // onNewIntent.
                Result.Success(true)
            } catch (e: Exception) {
                Timber.d(e)
                Result.Error(e)
            }
        }
    }

    suspend fun logout() = withContext(Dispatchers.IO) {
        invalidate()
    }

    /**
     * Completes the session that the login page handed back in [intent], or else takes the stored
     * one, and reports the login status that results.
     */
    suspend fun onNewIntent(intent: Intent?) {
        withContext(Dispatchers.IO) {
            // Held across the whole update so session, rzCookie and the reported login status
            // change together.
            mutex.withLock {
                // The try inside let always yields a Boolean, so the fallback below runs only when
                // the intent carries no pending session.
                val status = intent?.extras?.getParcelable<PendingSession>("r10.pendingSession")?.let {
                    try {
                        session = getClient().completeSession(it)
                        rzCookie = null
                        // A new login drops the cached RZ cookie and every WebView cookie, so
                        // cookies from an earlier account are not reused.
                        CookieManager.getInstance().apply {
                            removeAllCookies(null)
                            flush()
                        }
                        firebaseTrackingService.logEvent(Bundle().apply { putString("item_id", "omni") }, "android_omni_login")
                        true
                    } catch (error: Exception) {
                        Timber.d(error)
                        session = null
                        false
                    }
                } ?: try {
                    // Without a returned pending session, the stored session is restored instead,
                    // e.g. on a plain relaunch.
                    session = getClient().prepareSession(getSessionRequest())
                    true
                } catch (error: Exception) {
                    Timber.d(error)
                    session = null
                    false
                }
                updateLoginStatus(status)
            }
        }
    }

    /**
     * Only a true status switches off guest API mode; false leaves it as it was. The Crashlytics
     * key follows every change.
     */
    private suspend fun updateLoginStatus(status: Boolean) {
        loginStatusFlow.emit(status)
        if(status) userPref.setGuestApiMode(false)
        Firebase.crashlytics.setCustomKeys {
            key("isLoggedIn", status)
        }
    }

    private companion object {
        const val EXCHANGE_TOKEN_AUDIENCE = "rakuten_sp_scr_web"
        const val REWARD_API = "https://prod.api-catalogue.gateway-api.example"
    }
}
