package jp.co.valvilio.slide.feature

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountStatusData
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountStatusDataResult
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.database.database.AppDataDatabase
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.domain.TutorialHelper
import jp.co.valvilio.slide.feature.onboarding.login.LoginViewModel
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.service.account.AccountService
import jp.co.valvilio.slide.testing.CdnHostMapping
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import r10.one.auth.Client
import r10.one.auth.MediationRequiredError
import r10.one.auth.SessionRequest
import r10.one.auth.authorize
import r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

/**
 * A registered point user with an ID session, as the tests log one in (the helper's ID client pointed at the ID
 * stand-in, the login page's redirect, the token service, IdSdkHelper.onNewIntent as the login screen calls it),
 * the account row of a registered user, and the hosts of the Slide API [urls] sent to the API stand-in through the
 * test-only host mapping; and the steps of that login that the ID tests share (the browser, the ID page).
 */
object PointUserLogin {
    private val app get() = ApplicationProvider.getApplicationContext<SlideApp>()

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

    /** Runs the main looper (not its clock) until [done] holds, for up to 15 s. */
    fun awaitOnMain(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** Runs [call] on a worker while the main looper runs (Volley answers there), for up to 20 s. */
    fun <T> offMain(call: () -> T): Result<T> {
        val work = CompletableFuture.supplyAsync { runCatching(call) }
        val deadline = System.currentTimeMillis() + 20_000
        while (!work.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return work.get(1, TimeUnit.SECONDS)
    }

    /** A browser that can show the ID page. */
    fun installBrowser() = shadowOf(app.packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_VIEW, Uri.parse("https://")).addCategory(Intent.CATEGORY_BROWSABLE),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } })

    /** Test-only mapping: the app's IdSdkHelper gets an ID client (whose service URL is fixed) that talks to [idServer]. */
    fun pointIdClientAt(idServer: IdTokenServer): Client = Client(app) { clientId = "YOUR_CLIENT_ID"; serviceUrl = idServer.baseUrl }
        .also { IdSdkHelper::class.java.getDeclaredField("clientLazy").apply { isAccessible = true }.set(app.idSdkHelper, lazyOf(it)) }

    /**
     * The SDK's management activity ([authorization], as authorize started it) opens the ID page in the browser; the
     * test is the browser and follows the page to its redirect, which TokenRequestService trades for the session's grant.
     */
    fun followIdPage(authorization: Intent) {
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, authorization).create().resume()
        val page = shadowOf(management.get()).nextStartedActivity
        assertEquals("com.example.browser", page.`package`)
        val redirect = (URL(page.data.toString()).openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false }.getHeaderField("Location")
        management.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).resume()
        @Suppress("UNCHECKED_CAST")
        val tokenService = Class.forName("r10.one.auth.TokenRequestService") as Class<Service>
        Robolectric.buildService(tokenService, waitFor("token service") { shadowOf(app).nextStartedService }).create().startCommand(0, 1)
    }

    /** The ID login alone, completed by IdSdkHelper.onNewIntent as the login screen does. Returns the ID client. */
    fun logInWithId(idServer: IdTokenServer): Client = runBlocking {
        installBrowser()
        val client = pointIdClientAt(idServer)
        val request = SessionRequest(scope = setOf("openid"))
        // the first call discovers the service; nothing is stored yet, so it asks for a login
        check(runCatching { client.prepareSession(request) }.exceptionOrNull() is MediationRequiredError) { "a session before the login" }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        client.authorize(request, activity) {
            complete = PendingIntent.getActivity(app, 7, Intent(app, FragmentActivity::class.java), PendingIntent.FLAG_MUTABLE)
        }
        followIdPage(shadowOf(activity).nextStartedActivity)
        app.idSdkHelper.onNewIntent(waitFor("login result") { shadowOf(app).nextStartedActivity })
        check(app.idSdkHelper.session != null && app.idSdkHelper.isLoggedIn()) { "no ID session" }
        client
    }

    /** A registered point user, as the login screen stores one after the account check. */
    fun registerPointUser() {
        UserPref(app).setIsPointUser(true)
        Thread {
            // the database seeds its account row off the main thread after creation: saved once it is there
            val dao = AppDataDatabase.getDatabaseInBackgroundThread(app).appDataDao
            val end = System.currentTimeMillis() + 10_000
            while (runCatching { dao.saveAccountStatus(SlideUserAccountStatusDataModel().apply { userStatus = UserStatus.REGISTERED; accountStatus = 1 }) }
                    .isFailure && System.currentTimeMillis() < end) Thread.sleep(50)
        }.apply { start(); join() }
    }

    /** The login screen's view model as the app's graph makes it (ViewModelCImpl), its account calls going to [accountService]. */
    fun loginViewModel(accountService: AccountService = singleton(app, "accountServiceProvider")): LoginViewModel {
        @Suppress("UNCHECKED_CAST")
        fun <T> made(method: String): T = app.generatedComponent().let { it.javaClass.getMethod(method).apply { isAccessible = true }.invoke(it) as T }
        return LoginViewModel(singleton(app, "userRepositoryProvider"), singleton(app, "userPrefProvider"),
            singleton(app, "adTrackingServiceProvider"), dagger.Lazy { singleton<AppPref>(app, "appPrefProvider") },
            accountService, singleton(app, "loginFlowHelperProvider"), singleton(app, "analyticsProvider"),
            made("tutorialHelper"), singleton(app, "maintenanceServiceProvider"), made("bindFirebaseTrackingService"),
            singleton(app, "appConfigHolderProvider"))
    }

    /** What [login] stores once the API reports the member as registered (point user state, tutorial seen, account row). */
    fun storeRegistered(login: LoginViewModel) {
        val registered = SlideUserAccountStatusDataResult().apply {
            userStatus = SlideUserAccountStatusData().apply { userStatus = UserStatus.REGISTERED; status = 1 }
        }
        val dao = AppDataDatabase.getDatabaseInBackgroundThread(app).appDataDao
        offMain {
            // the database seeds its account row off the main thread after creation
            while (runCatching { dao.getSlideUserAccountStatusDataEntity()!! }.isFailure) Thread.sleep(20)
            runBlocking { login.onGetAccountStatusApiSuccess(registered) }
        }.getOrThrow()
    }

    fun logIn(idServer: IdTokenServer, api: ApiStandInServer, vararg urls: String) = logIn(idServer, api.port(), *urls)

    fun logIn(idServer: IdTokenServer, apiPort: Int, vararg urls: String): Client = logInWithId(idServer).also {
        registerPointUser()
        CdnHostMapping.install(apiPort)
        CdnHostMapping.hosts += URL(SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_SESSION_ACCESS_TOKEN)).host
        urls.forEach { CdnHostMapping.hosts += URL(it).host }
    }

    /** MainActivity past its splash for a registered point user (ID login, the tutorial seen), once the app holds the user active. */
    fun mainScreen(idServer: IdTokenServer): ActivityController<MainActivity> {
        logInWithId(idServer)
        TutorialHelper(PreferenceManager.getDefaultSharedPreferences(app)).run { setTutorialV2Seen(true); setTutorialV2Step2Seen(true) }
        registerPointUser()
        val monitor = singleton<UserLiveMonitor>(app, "userLiveMonitorProvider")
        waitFor("active point user") { monitor.isPointUserActive().takeIf { it } }
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skip_splash", true)).setup()
        // the stored point user stays one while the app's start-up writes land
        return waitFor("active point user on the main screen") {
            UserPref(app).setIsPointUser(true)
            controller.takeIf { it.get().mUserLiveMonitor.isPointUserActive() }
        }
    }
}
