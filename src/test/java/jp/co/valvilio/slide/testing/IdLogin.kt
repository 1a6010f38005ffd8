package jp.co.valvilio.slide.testing

import android.app.Service
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import java.net.HttpURLConnection
import java.net.URL
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3
import jp.co.valvilio.sps.web.ScreenSdkStartup
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import r10.one.auth.ServiceCacheInitializer
import r10.one.auth.ServiceConfiguration
import servers.auth.IdTokenServer

/** The ID login as the app drives it (browser page, redirect, token service, login screen's new intent) against [idServer]. */
fun logInWithId(app: SlideApp, idServer: IdTokenServer) = runBlocking {
    fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(400) { ShadowLooper.idleMainLooper(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("timed out waiting for $what")
    }
    shadowOf(app.packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_VIEW, Uri.parse("https://")).addCategory(Intent.CATEGORY_BROWSABLE),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } })
    // The start-up initializers, run on this test's app (AppInitializer keeps the first app it saw)
    ServiceCacheInitializer().create(app)
    ScreenSdkStartup().create(app)
    ServiceConfiguration.from(idServer.baseUrl)
    val cache = app.getSharedPreferences("r10.id.service", 0)
    cache.edit().putString("https://login.account.example/", cache.getString(idServer.baseUrl, null)).commit()
    val helper = app.idSdkHelper
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    helper.login(activity, Intent(app, LoginActivityV3::class.java))
    val management = Robolectric.buildActivity(r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity::class.java,
        shadowOf(activity).nextStartedActivity).create().resume()
    val page = shadowOf(management.get()).nextStartedActivity
    val redirect = (URL(page.data.toString()).openConnection() as HttpURLConnection)
        .apply { instanceFollowRedirects = false }.getHeaderField("Location")
    management.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).resume()
    @Suppress("UNCHECKED_CAST")
    val serviceClass = Class.forName("r10.one.auth.TokenRequestService") as Class<Service>
    Robolectric.buildService(serviceClass, waitFor("token service") { shadowOf(app).nextStartedService }).create().startCommand(0, 1)
    helper.onNewIntent(waitFor("login result") { shadowOf(app).nextStartedActivity })
}
