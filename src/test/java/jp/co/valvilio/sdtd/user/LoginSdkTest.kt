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
import jp.co.valvilio.sdtd.user.ui.LogoutActivity
import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity
import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity
import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.widget.Button
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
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

    /** Runs the main looper (where the SDK's tasks and Volley answer) until [done], up to 20 s. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun passwordLogin(password: String, intent: Intent? = null): PasswordLoginActivity {
        val activity = Robolectric.buildActivity(PasswordLoginActivity::class.java, intent).setup().get()
        activity.userIdField.setText("member1")
        activity.passwordField.setText(password)
        activity.findViewById<Button>(R.id.user__login).performClick()
        return activity
    }

    private val login get() = LoginManager.getInstance().loginService as LoginServiceImpl

    /** The screen that [parent] started for [request]: checks its class, and opens it as Android would. */
    private fun <A : Activity> startedFor(parent: Activity, request: Int, type: Class<A>): Pair<Intent, A> {
        val started = shadowOf(parent).nextStartedActivityForResult
        assertEquals(type.name to request, started.intent.component?.className to started.requestCode)
        return started.intent to Robolectric.buildActivity(type, started.intent).setup().get()
    }

    /** Once [child] finishes, [parent] receives its result, as Android hands it back. */
    private fun handBack(parent: Activity, intent: Intent, child: Activity) {
        until { child.isFinishing }
        shadowOf(parent).receiveResult(intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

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

    /** The SDK screen's Login runs the SDK's single sign-on screen, which opens its password login (request 1). */
    @Test
    fun sdkScreenLogsTheMemberInThroughTheSdksScreens() {
        val sdk = Robolectric.buildActivity(SdkActivity::class.java).setup().get()
        sdk.loginButton.performClick()
        val (ssoIntent, sso) = startedFor(sdk, 1, SsoLoginActivity::class.java)
        until { shadowOf(sso).peekNextStartedActivityForResult() != null }
        val started = shadowOf(sso).nextStartedActivityForResult
        assertEquals(PasswordLoginActivity::class.java.name, started.intent.component?.className)
        handBack(sso, started.intent, passwordLogin("secret", started.intent))
        handBack(sdk, ssoIntent, sso)
        assertEquals("Successfully logged in", ShadowToast.getTextOfLatestToast())
        assertEquals("Logged in as member1", sdk.loginStatus.text.toString())
    }

    /** The SDK screen's Logout runs the SDK's logout screen (request 2): the member is logged out. */
    @Test
    fun sdkScreenLogsTheMemberOutThroughTheSdksLogoutScreen() {
        background { login.login2("member1", "secret") }
        val sdk = Robolectric.buildActivity(SdkActivity::class.java).setup().get()
        sdk.logoutButton.performClick()
        val (intent, logout) = startedFor(sdk, 2, LogoutActivity::class.java)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        handBack(sdk, intent, logout)
        assertEquals("Successfully logged out", ShadowToast.getTextOfLatestToast())
        assertEquals("Not logged in", sdk.loginStatus.text.toString())
        assertFalse(login.isLoggedIn)
    }

    /** The SDK screen's Ping fetches a token of the default auth type at the engine; the member stays in. */
    @Test
    fun sdkScreenPingFetchesATokenAndKeepsTheMemberIn() {
        background { login.login2("member1", "secret") }
        val sdk = Robolectric.buildActivity(SdkActivity::class.java).setup().get()
        sdk.findViewById<Button>(jp.co.valvilio.slide.R.id.ping_btn).performClick()
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Ping OK", ShadowToast.getTextOfLatestToast())
        assertTrue(login.isLoggedIn)
    }

    /** The login screen logs the member in at the engine and ends with RESULT_OK. */
    @Test
    fun passwordLoginScreenLogsTheMemberIn() {
        val activity = passwordLogin("secret")
        until { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(login.isLoggedIn)
        assertEquals("member1", login.userId)
    }

    @Test
    fun passwordLoginScreenWithAWrongPasswordShowsTheErrorAndLogsNobodyIn() {
        val activity = passwordLogin("wrong")
        until { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(activity.getString(R.string.user__error_invalid_credentials),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertFalse(activity.isFinishing)
        assertFalse(login.isLoggedIn)
    }

    /** The logout screen's dialog logs the member out (tokens cancelled at the engine) and ends with RESULT_OK. */
    @Test
    fun logoutScreenLogsTheMemberOut() {
        background { login.login2("member1", "secret") }
        val activity = Robolectric.buildActivity(LogoutActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertFalse(login.isLoggedIn)
        assertEquals(1, server.cancelled.size)
    }
}
