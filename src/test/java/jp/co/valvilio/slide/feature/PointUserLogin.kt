package jp.co.valvilio.slide.feature

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.database.database.AppDataDatabase
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.testing.CdnHostMapping
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import r10.one.auth.Client
import r10.one.auth.SessionRequest
import r10.one.auth.authorize
import r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

/**
 * A registered point user with an ID session, as SpsTokenRefreshTest logs one in (the helper's ID client pointed at
 * the ID stand-in, the login page's redirect, the token service, IdSdkHelper.onNewIntent as the login screen calls it),
 * the account row of a registered user, and the hosts of the Slide API [urls] sent to the API stand-in through the test-only host mapping. Returns the ID client.
 */
object PointUserLogin {
    /** Runs the main looper (its clock too: delayed work) until [get] gives a value, for up to 20 s. */
    fun <T> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    fun logIn(idServer: IdTokenServer, api: ApiStandInServer, vararg urls: String) = logIn(idServer, api.port(), *urls)

    fun logIn(idServer: IdTokenServer, apiPort: Int, vararg urls: String) = runBlocking {
        val app = ApplicationProvider.getApplicationContext<SlideApp>()
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://")).addCategory(Intent.CATEGORY_BROWSABLE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } })
        val client = Client(app) { clientId = "YOUR_CLIENT_ID"; serviceUrl = idServer.baseUrl }
        IdSdkHelper::class.java.getDeclaredField("clientLazy").apply { isAccessible = true }.set(app.idSdkHelper, lazyOf(client))
        val request = SessionRequest(scope = setOf("openid"))
        runCatching { client.prepareSession(request) }   // discovers the service; nothing stored yet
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
        Robolectric.buildService(tokenService, waitFor("token service") { shadowOf(app).nextStartedService }).create().startCommand(0, 1)
        app.idSdkHelper.onNewIntent(waitFor("login result") { shadowOf(app).nextStartedActivity })
        check(app.idSdkHelper.session != null) { "no ID session" }
        // a registered point user, as the login screen stores one after the account check
        UserPref(app).setIsPointUser(true)
        Thread {
            // the database seeds its account row off the main thread after creation: saved once it is there
            val dao = AppDataDatabase.getDatabaseInBackgroundThread(app).appDataDao
            val end = System.currentTimeMillis() + 10_000
            while (runCatching { dao.saveAccountStatus(SlideUserAccountStatusDataModel().apply { userStatus = UserStatus.REGISTERED; accountStatus = 1 }) }
                    .isFailure && System.currentTimeMillis() < end) Thread.sleep(50)
        }.apply { start(); join() }
        CdnHostMapping.install(apiPort)
        CdnHostMapping.hosts += URL(SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_SESSION_ACCESS_TOKEN)).host
        urls.forEach { CdnHostMapping.hosts += URL(it).host }
        client
    }
}
