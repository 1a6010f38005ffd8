package r10.one.auth

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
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
        PointUserLogin.installBrowser()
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

    @Test
    fun loginCompletesTheSessionAndFeedsTokensCookiesAndLogout() = runBlocking {
        val helper = app.idSdkHelper
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val started = helper.login(activity, Intent(app, LoginActivityV3::class.java))
        assertTrue((started as Result.Success).data)
        assertFalse(helper.loginStatus.first())

        // the browser follows the authorization page to its redirect, which TokenRequestService trades for the grant
        PointUserLogin.followIdPage(shadowOf(activity).nextStartedActivity)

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
