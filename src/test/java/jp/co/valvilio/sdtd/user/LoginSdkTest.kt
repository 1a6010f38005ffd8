package jp.co.valvilio.sdtd.user

import androidx.test.core.app.ApplicationProvider
import com.android.volley.AuthFailureError
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import jp.co.valvilio.api.rae.engine.model.TokenResult
import jp.co.valvilio.sdtd.user.auth.AuthProviderRAE
import jp.co.valvilio.sdtd.user.challenges.DefaultChallengeService
import jp.co.valvilio.sdtd.user.internal.SsoSettings
import jp.co.valvilio.slide.common.async.BlockingOperationOnMainThreadException
import jp.co.valvilio.slide.debug.SdkActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import jp.co.valvilio.sdtd.deviceinformation.internal.ApplicationHolder
import r10.one.auth.FakeAndroidKeyStoreSpi
import servers.auth.RaeEngineServer

/** The login SDK (LoginManager → LoginService → AuthProviderRAE → RAE engine) against a stand-in engine on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class LoginSdkTest {
    private val server = RaeEngineServer()
    private val worker = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() {
        FakeAndroidKeyStoreSpi.install()
        // the challenge carries the app's name and version, as installed
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "7.1.0"
        // Android creates the manifest's providers at start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(ApplicationHolder::class.java, "jp.co.valvilio.slide.deviceinformation")
        server.passwords["member1"] = "secret"
        server.names["member1"] = "Taro" to "Yamada"
        LoginManager.setInstance(null)
        // the app's configuration may replace the built-in provider ("user__internal_jid"): here with this machine's engine
        val configuration = LoginManager.Configuration(ApplicationProvider.getApplicationContext())
        configuration.authProviders["user__internal_jid"] = AuthProviderRAE.Builder().apply {
            clientId = "slide"
            clientSecret = "client-secret"
            scopes = SsoSettings.SCOPES
            tokenType = AuthProviderRAE.TokenType.JAPAN_ID
            domain = server.baseUrl
        }.build()
        configuration.initialize()
    }

    @After
    fun tearDown() {
        worker.shutdownNow()
        server.close()
    }

    /** Blocking SDK calls must leave the main thread, as the SDK demands; the main looper (where Volley answers) keeps running. */
    private fun <T> background(call: () -> T): T {
        val future = worker.submit(Callable { call() })
        while (!future.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return try { future.get() } catch (e: ExecutionException) { throw e.cause!! }
    }

    private val login get() = LoginManager.getInstance().loginService as LoginServiceImpl

    @Test
    fun passwordLoginCachesTokenRefreshesItAndLogsOut() {
        server.expiresIn = 61 // 60 s of margin: the token expires after about one second
        background { login.login2("member1", "secret") }
        assertTrue(login.isLoggedIn)
        assertEquals("member1", login.userId)

        val first = background { login.fetchAuthResponse<TokenResult>("user__internal_jid") }
        assertEquals("member1", server.accessTokens[first.token])
        // the token is kept encrypted: the preferences hold no token in plain text
        val prefs = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSharedPreferences("token_cache_legacy", 0).all.values.joinToString()
        assertFalse(prefs.isEmpty() || prefs.contains(first.token))

        Thread.sleep(1200)
        val refreshed = background { login.fetchAuthResponse<TokenResult>("user__internal_jid") }
        assertEquals(listOf("password", "refresh_token"), server.grants)
        assertTrue(refreshed.token != first.token && server.accessTokens[refreshed.token] == "member1")

        // logout: tokens cancelled at the engine, cache and login state cleared
        background { login.refreshSession() }
        assertFalse(login.isLoggedIn)
        assertTrue(server.cancelled.contains(refreshed.token))
    }

    @Test
    fun wrongPasswordIsAnAuthFailureAndLeavesTheMemberLoggedOut() {
        val error = runCatching { background { login.login2("member1", "wrong") } }.exceptionOrNull()
        assertTrue(error.toString(), error is AuthFailureError)
        assertFalse(login.isLoggedIn)
    }

    @Test(expected = BlockingOperationOnMainThreadException::class)
    fun blockingLoginOnTheMainThreadIsRefused() {
        login.login2("member1", "secret")
    }

    @Test
    fun proofOfWorkChallengeIsSolvedAndSentWithThePasswordGrant() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val real = LoginManager.getInstance()
        // the challenger at this machine instead of the fixed host
        val challenges = DefaultChallengeService(server.challengerUrl, "slide-login", context)
        LoginManager.setInstance(object : LoginManager() {
            override fun isLoggedIn() = real.isLoggedIn
            override fun getAccountService() = real.accountService
            override fun getChallengeService() = challenges
            override fun getContext() = real.context
            override fun getFingerprintService() = real.fingerprintService
            override fun getLoginService() = real.loginService
            override fun getTokenCache() = real.tokenCache
        })
        background { real.loginService.login2("member1", "secret") }
        assertEquals(1, server.solvedChallenges.size)
        assertTrue(real.loginService.isLoggedIn)
    }

    /** The app's login-SDK screen (SdkActivity, which the graph hands the configured LoginService) shows the member. */
    @Test
    fun sdkScreenShowsTheLoggedInMember() {
        background { login.login2("member1", "secret") }
        val activity = Robolectric.buildActivity(SdkActivity::class.java).setup().get()
        assertEquals("Logged in as member1", activity.loginStatus.text.toString())
        assertFalse(activity.loginButton.isEnabled)
        assertTrue(activity.logoutButton.isEnabled)
    }
}
