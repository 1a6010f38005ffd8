package jp.co.valvilio.slide.common.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3
import jp.co.valvilio.slide.feature.shorts.ShortsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The deep-link router as Android reaches it: a VIEW intent resolved through the manifest's filter
 * opens the screen of its host on top of the main screen; an unknown host opens the main screen; a
 * host that needs a logged-in user waits on its login state.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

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
    fun hostOfTheTableOpensItsScreenAboveTheMainScreen() {
        val activity = open("superpointscreen://Shorts")
        assertEquals(setOf(MainActivity::class.java.name, ShortsActivity::class.java.name), startedClasses().toSet())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unknownHostOpensOnlyTheMainScreen() {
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
}
