package r10.one.auth

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.app.Service
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3
import jp.co.valvilio.slide.service.id.IdService
import jp.co.valvilio.sps.web.ScreenSdkStartup
import jp.co.valvilio.sps.web.common.ApiEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity
import servers.auth.IdTokenServer

/**
 * What the ID session feeds in the app: after SlideApp's IdSdkHelper logs in (called as LoginActivityV3 calls it; the
 * screen's own login is feature/onboarding/omni/IdSdkHelperLoginTest), the member's id and name (the graph's
 * IdService), the exchange token that AppModule's ScreenSdk trades for the SPS token, the RZ cookie, and logout.
 */
@RunWith(RobolectricTestRunner::class)
class IdSdkHelperTokensTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val server = IdTokenServer()

    @Before
    fun setUp() {
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://")).addCategory(Intent.CATEGORY_BROWSABLE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } })
        // androidx.startup runs the manifest's initializers on a device; Robolectric leaves that to the test.
        AppInitializer.getInstance(app).initializeComponent(ServiceCacheInitializer::class.java)
        AppInitializer.getInstance(app).initializeComponent(ScreenSdkStartup::class.java)
        // Test-only host mapping: the SDK's cached discovery of the app's fixed ID host is the stand-in's.
        runBlocking { ServiceConfiguration.from(server.baseUrl) }
        val cache = app.getSharedPreferences("r10.id.service", 0)
        cache.edit().putString("https://login.account.example/", cache.getString(server.baseUrl, null)).commit()
    }

    @After
    fun tearDown() = server.close()

    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(200) { ShadowLooper.idleMainLooper(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun loginCompletesTheSessionAndFeedsTokensCookiesAndLogout() = runBlocking {
        val helper = app.idSdkHelper
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val started = helper.login(activity, Intent(app, LoginActivityV3::class.java))
        assertTrue((started as Result.Success).data)
        assertFalse(helper.loginStatus.first())

        // the browser follows the authorization page to its redirect, which TokenRequestService trades for the grant
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java,
            shadowOf(activity).nextStartedActivity).create().resume()
        val page = shadowOf(management.get()).nextStartedActivity
        val redirect = (URL(page.data.toString()).openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false }.getHeaderField("Location")
        management.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).resume()
        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName("r10.one.auth.TokenRequestService") as Class<Service>
        Robolectric.buildService(serviceClass, waitFor("token service") { shadowOf(app).nextStartedService }).create().startCommand(0, 1)

        // the login screen gets the pending session back and hands it to the helper
        val back = waitFor("login result") { shadowOf(app).nextStartedActivity }
        assertEquals(LoginActivityV3::class.java.name, back.component?.className)
        helper.onNewIntent(back)
        assertEquals("user-1", helper.getEasyId())
        // the member's name, as the graph's IdService reads it for the app (off the main thread)
        val name = CompletableFuture.supplyAsync { singleton<IdService>(app, "idServiceProvider").nameInfo.execute() }.get(10, TimeUnit.SECONDS)
        assertEquals("user" to "1", name.firstName to name.lastName)

        val exchange = helper.getExchangeToken()!!.value
        app.screenSdk.setApiEnvironment(ApiEnvironment.TEST)
        assertEquals("sps-$exchange", app.screenSdk.getSpsToken().accessToken)
        helper.injectRzCookie()
        assertTrue(helper.getRzCookie().isNotEmpty())

        helper.logout()
        assertNull(helper.getExchangeToken())
        assertFalse(helper.loginStatus.first())
    }
}
