package jp.co.valvilio.slide.common.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.onboarding.login.LoginViewModel
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3
import jp.co.valvilio.slide.feature.shorts.ShortsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import servers.auth.IdTokenServer

/**
 * The deep-link router as Android reaches it: a VIEW intent resolved through the manifest's filter
 * opens the screen of its host on top of the main screen once the home pop-up chain has run (before
 * it, the main screen alone); an unknown host opens the main screen; a host that needs a logged-in
 * user waits on its login state.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun keyStore() = r10.one.auth.FakeAndroidKeyStoreSpi.install()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The chain's last pop-up is the flyer tab's; it marks the chain as run. */
    private fun markHomePopUpChainRun() =
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(HomePopUpsHelper.PopUp.FLYER_TAB.key, true).commit()

    private fun open(link: String): DeepLinkHandlerActivity {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val resolved = app.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(DeepLinkHandlerActivity::class.java.name, resolved.name)
        val activity = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, view).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun startedClasses(): List<String> =
        generateSequence { shadowOf(app).nextStartedActivity }.map { it.component!!.className }.toList()

    @Test
    fun hostOfTheTableOpensItsScreenOnceTheHomePopUpChainHasRun() {
        // before the chain, the link ends on the main screen
        assertTrue(open("superpointscreen://Shorts").isFinishing)
        assertEquals(listOf(MainActivity::class.java.name), startedClasses())

        // the chain as MainActivity runs it for a user who has seen the tutorial: geo, then the new-feature pop-ups
        ShadowChoreographer.setPaused(true)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("overlay_tutorial_v2_was_seen", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.homePopUpsHelper.showHomePopUps(isCreate = true, hasCompletedLogin = true))
        fun dismissPopUp() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (main.supportFragmentManager.findFragmentByTag("PopupDialog") as PopupDialog).dismiss()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        dismissPopUp()
        main.homePopUpsHelper.onLocationPermissionResult()
        dismissPopUp()
        dismissPopUp()
        assertTrue(HomePopUpsHelper.hasHomePopupFinished(main))
        while (shadowOf(app).nextStartedActivity != null) Unit

        val activity = open("superpointscreen://Shorts")
        assertEquals(setOf(MainActivity::class.java.name, ShortsActivity::class.java.name), startedClasses().toSet())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unknownHostOpensOnlyTheMainScreen() {
        markHomePopUpChainRun()
        val activity = open("superpointscreen://no-such-host?x=1")
        assertEquals(listOf(MainActivity::class.java.name), startedClasses())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun hostThatNeedsALoginShowsTheLoginStateWhenLoggedOut() {
        val activity = open("superpointscreen://coins")
        assertEquals(emptyList<String>(), startedClasses())
        assertTrue(activity.findViewById<View>(R.id.login_button).isShown)
        assertTrue(!activity.isFinishing)

        // Its login button opens the login screen and closes the deep-link screen.
        activity.findViewById<View>(R.id.login_button).performClick()
        assertEquals(listOf(LoginActivityV3::class.java.name), startedClasses())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun memberTheLoginScreenStoredAsRegisteredReachesTheLuckyCoinSheetFromItsLink() {
        val idServer = IdTokenServer()
        try {
            PointUserLogin.logInWithId(idServer)
            // the login screen, once the API reports the member as registered, stores the member's state
            ShadowChoreographer.setPaused(true)
            val login = ViewModelProvider(Robolectric.buildActivity(LoginActivityV3::class.java).setup().get())[LoginViewModel::class.java]
            PointUserLogin.storeRegistered(login)
            markHomePopUpChainRun()
            // the login screen goes on to the main screen
            ShadowLooper.idleMainLooper()
            startedClasses()

            assertTrue(open("superpointscreen://coins").isFinishing)
            val main = shadowOf(app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, main.component?.className)
            assertTrue(main.getBooleanExtra("navigate_lucky_coin", false))
        } finally {
            idServer.close()
        }
    }
}
