package jp.co.valvilio.slide

import android.content.Context
import android.app.Service
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.startup.AppInitializer
import java.net.HttpURLConnection
import java.net.URL
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3
import jp.co.valvilio.sps.web.ScreenSdkStartup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import r10.one.auth.ServiceCacheInitializer
import r10.one.auth.ServiceConfiguration
import servers.auth.IdTokenServer
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.lifecycle.ViewModelProvider
import com.valvilio.gap.ads.mission_core.RakutenAuth
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.database.database.AppDataDatabase
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.domain.TutorialHelper
import jp.co.valvilio.slide.feature.mission.RewardViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.reward.RewardStandInServer
import java.time.Duration

/** MainActivity starts the reward SDK for a logged-in point user on a validated network (remote config's app key) and hears it go online. */
@RunWith(RobolectricTestRunner::class)
class MainActivityRewardTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val server = RewardStandInServer("app-key-9")
    private val idServer = IdTokenServer()

    @After
    fun tearDown() {
        RakutenAuth.logout(null)
        RakutenRewardConfig.customDomain = null
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        server.close()
        idServer.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(400) { ShadowLooper.idleMainLooper(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("timed out waiting for $what")
    }

    /** The ID login as IdSdkHelperLoginTest drives it (browser, redirect, token service, login screen). */
    private fun logIn() = runBlocking {
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://")).addCategory(Intent.CATEGORY_BROWSABLE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } })
        AppInitializer.getInstance(app).initializeComponent(ServiceCacheInitializer::class.java)
        AppInitializer.getInstance(app).initializeComponent(ScreenSdkStartup::class.java)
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

    @Test
    fun loggedInPointUserStartsTheRewardSessionWithTheConfiguredAppKey() {
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // the user logged in with the ID SDK, and the reward server the SDK talks to
        logIn()
        RakutenRewardConfig.customDomain = server.baseUrl
        // a validated network (the device's state)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // the mission settings, as remote config gives them
        val holder = singleton<AppConfigHolder>(app, "appConfigHolderProvider")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("android_mission_config" to """{"isEnabled":true,"appKey":"app-key-9"}"""))
        holder.refreshAsync(0L)
        await("mission config") { holder.remoteConfig.missionConfig.isEnabled }
        // a registered point user with the tutorial seen
        TutorialHelper(PreferenceManager.getDefaultSharedPreferences(app)).run { setTutorialV2Seen(true); setTutorialV2Step2Seen(true) }
        UserPref(app).setIsPointUser(true)
        Thread {
            // the database seeds its account row off the main thread after creation: saved once it is there
            val dao = AppDataDatabase.getDatabaseInBackgroundThread(app).appDataDao
            val end = System.currentTimeMillis() + 10_000
            while (runCatching { dao.saveAccountStatus(SlideUserAccountStatusDataModel().apply { userStatus = UserStatus.REGISTERED; accountStatus = 1 }) }
                    .isFailure && System.currentTimeMillis() < end) Thread.sleep(50)
        }.apply { start(); join() }
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skip_splash", true))
            .setup().get()
        await("active point user") { UserPref(app).setIsPointUser(true); activity.mUserLiveMonitor.isPointUserActive() }

        activity.startRewardSDK()

        // RakutenReward.init + setTokenType, then RewardManager.setAccessToken: the ID session's reward token starts the session
        await("ONLINE") { RakutenReward.status == RakutenRewardSDKStatus.ONLINE }
        assertEquals("app-key-9", RakutenReward.appCode)
        assertEquals(RakutenRewardTokentype.RID, RakutenReward.getTokenType())
        assertTrue(server.user(RakutenReward.rIdToken).log.any { it.contains("init-info/app-key-9") })
        // MainActivity's listener heard it
        val rewards = ViewModelProvider(activity)[RewardViewModel::class.java]
        await("reward user") { rewards.rakutenRewardUser.value?.signin == true }
        assertEquals(true, rewards.rewardActiveLiveData.value)
    }
}
