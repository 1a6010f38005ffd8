package jp.co.valvilio.slide.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import java.net.HttpURLConnection
import java.net.URL
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.testing.CdnHostMapping
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import r10.one.auth.Client
import r10.one.auth.SessionRequest
import r10.one.auth.authorize
import r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity
import servers.auth.IdTokenServer

/**
 * A signed-in member for the service tests: the ID login (as SpsTokenRefreshTest drives it) against [idServer],
 * completed by IdSdkHelper.onNewIntent as the login screen does, and the SPS session host sent to the API stand-in
 * on [apiPort], where the graph's request queue exchanges the ID session for the member's SPS token.
 */
object IdSession {
    private fun <T> waitFor(get: () -> T?): T {
        repeat(200) { ShadowLooper.idleMainLooper(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    fun logIn(app: SlideApp, idServer: IdTokenServer, apiPort: Int) = runBlocking {
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://")).addCategory(Intent.CATEGORY_BROWSABLE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } })
        // test-only mapping: the helper's ID client (fixed service URL) talks to the stand-in
        val client = Client(app) { clientId = "YOUR_CLIENT_ID"; serviceUrl = idServer.baseUrl }
        IdSdkHelper::class.java.getDeclaredField("clientLazy").apply { isAccessible = true }.set(app.idSdkHelper, lazyOf(client))
        val request = SessionRequest(scope = setOf("openid"))
        runCatching { client.prepareSession(request) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        client.authorize(request, activity) {
            complete = PendingIntent.getActivity(app, 7, Intent(app, FragmentActivity::class.java), PendingIntent.FLAG_MUTABLE)
        }
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, shadowOf(activity).nextStartedActivity).create().resume()
        val page = shadowOf(management.get()).nextStartedActivity
        val redirect = (URL(page.data.toString()).openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false }.getHeaderField("Location")
        management.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).resume()
        @Suppress("UNCHECKED_CAST")
        val tokenService = Class.forName("r10.one.auth.TokenRequestService") as Class<Service>
        Robolectric.buildService(tokenService, waitFor { shadowOf(app).nextStartedService }).create().startCommand(0, 1)
        app.idSdkHelper.onNewIntent(waitFor { shadowOf(app).nextStartedActivity })
        check(app.idSdkHelper.session != null) { "no ID session" }
        // a registered point user, as the login screen stores one after the account check
        UserPref(app).setIsPointUser(true)
        CdnHostMapping.install(apiPort)
        CdnHostMapping.hosts += URL(SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_SESSION_ACCESS_TOKEN)).host
    }
}
