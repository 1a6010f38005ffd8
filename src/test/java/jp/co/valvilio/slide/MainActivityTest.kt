package jp.co.valvilio.slide

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.flyer.FlyerTabActivity
import jp.co.valvilio.slide.feature.onboarding.tutorial.OverlayTutorialActivity
import jp.co.valvilio.slide.feature.pointhistory.PointHistoryActivity
import jp.co.valvilio.slide.feature.search.screen.SearchActivity
import jp.co.valvilio.slide.testing.online
import jp.co.valvilio.slide.webview.view.PushWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The launcher MainActivity on SlideApp: splash then tutorial, the bottom bar's routes, push-open extras. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val uncaught = mutableListOf<Throwable>()
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    companion object {
        /** A device has an AndroidKeyStore (the ID SDK wraps its keys with it); installed before SlideApp starts. */
        @JvmStatic @BeforeClass fun keyStore() = r10.one.auth.FakeAndroidKeyStoreSpi.install()
        /** One ID stand-in for the class: the ID SDK keeps its service documents in static caches. */
        private val idServer by lazy { servers.auth.IdTokenServer() }
    }

    @Before
    fun setUp() {
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught += e } }
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() = Thread.setDefaultUncaughtExceptionHandler(previousHandler)

    /** The home screen holds endless Compose animations: frames are paused (setUp) and the looper runs for a fixed time. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }

    /** A registered point user as the app stores one after the ID login, with the tutorials already seen. */
    private fun pointUser(): ActivityController<MainActivity> {
        online(app)
        // and the lucky coin tutorial (a first status with no coins opens the rule tutorial in place of the sheet)
        jp.co.valvilio.slide.feature.luckycoin.LuckyCoinTutorialHelper.markTutorialShown(null)
        return PointUserLogin.mainScreen(idServer).also { idle() }
    }

    private fun bottomBarItems(activity: MainActivity): List<SemanticsNode> {
        val bar = activity.findViewById<View>(R.id.app_bottom_bar) as ViewGroup
        val root = (bar.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        fun walk(node: SemanticsNode): List<SemanticsNode> =
            (if (node.config.getOrNull(SemanticsActions.OnClick) != null) listOf(node) else emptyList()) + node.children.flatMap(::walk)
        return walk(root)
    }

    private fun tap(activity: MainActivity, index: Int) {
        bottomBarItems(activity)[index].config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun firstStartShowsSplashThenTutorialOverBottomBar() {
        val activity = launch().get()
        assertFalse(activity.isFinishing)
        assertTrue("the splash holds first", activity.splashShowing)
        // history, search, flyer, lucky coin, settings (remote config defaults enable search and flyer)
        assertEquals(5, bottomBarItems(activity).size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertFalse(activity.splashShowing)
        assertEquals(OverlayTutorialActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        Thread.sleep(500); idle()
        assertEquals("SlideApp's start and the ID SDK's failed discovery throw nothing", emptyList<Throwable>(), uncaught)
    }

    @Test
    fun leavingDuringTheSplashStartsNothingLater() {
        val controller = launch()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertNull(shadowOf(controller.get()).nextStartedActivityForResult)
    }

    @Test
    fun leavingTheFirstTutorialClosesTheApp() {
        val activity = launch().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        val tutorial = shadowOf(activity).nextStartedActivityForResult
        assertEquals(OverlayTutorialActivity::class.java.name, tutorial.intent.component?.className)
        // the user backs out of the overlay tutorial before it was seen (OverlayTutorialActivity.onBackPressed)
        shadowOf(activity).receiveResult(tutorial.intent, android.app.Activity.RESULT_CANCELED, Intent().putExtra("result", "not good"))
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun guestTapOnPointHistoryAsksForLogin() {
        val activity = launch(Intent(app, MainActivity::class.java).putExtra("skip_splash", true)).get()
        tap(activity, 0)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.supportFragmentManager.fragments.any { it is PopupDialog })
    }

    @Test
    fun bottomBarOpensEachScreen() {
        val activity = pointUser().get()
        val shadow = shadowOf(activity)
        tap(activity, 0)
        assertEquals(PointHistoryActivity::class.java.name, shadow.nextStartedActivity.component?.className)
        tap(activity, 1)
        assertEquals(SearchActivity::class.java.name, shadow.nextStartedActivityForResult.intent.component?.className)
        tap(activity, 2)
        val flyer = shadow.nextStartedActivityForResult.intent
        assertEquals(FlyerTabActivity::class.java.name, flyer.component?.className)
        assertNotNull(flyer.getStringExtra("LpUrl"))
        tap(activity, 3)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("lucky_coin_dialog"))
        tap(activity, 4)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("settings_dialog"))
    }

    @Test
    fun pushOpenExtrasRouteByMode() {
        val controller = pointUser()
        val shadow = shadowOf(controller.get())
        controller.newIntent(MainActivity.newPushIntent(app, 2, "push-7", "https://www.example.com/campaign", "Campaign", null, false))
        val web = shadow.nextStartedActivity
        assertEquals(PushWebViewActivity::class.java.name, web.component?.className)
        assertEquals("https://www.example.com/campaign", web.getStringExtra("TargetUrl"))
        assertEquals("push-7", web.getStringExtra("CalledFromPosition"))
        controller.newIntent(MainActivity.newPushIntent(app, 3, "push-8", "https://www.example.com/sale", null, null, false))
        val view = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://www.example.com/sale", view.dataString)
        controller.newIntent(MainActivity.newPushIntent(app, 0, "push-9", "https://www.example.com/", null, null, false))
        assertNull("mode 0 only tracks", shadow.nextStartedActivity)
    }

    @Test
    fun luckyCoinIntentOpensTheSheetOnce() {
        val controller = pointUser()
        controller.newIntent(MainActivity.navigateLuckyCoinIntent(app)).pause().stop().start().resume()
        idle()
        val activity = controller.get()
        assertFalse("the extra is consumed", activity.intent.getBooleanExtra("navigate_lucky_coin", true))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("lucky_coin_dialog"))
    }

    @Test
    fun goingToBackgroundEnqueuesTheBehaviourUpload() {
        val activity = launch(Intent(app, MainActivity::class.java).putExtra("skip_splash", true)).get()
        activity.appInBackground()
        val deadline = System.currentTimeMillis() + 15_000
        while (WorkManager.getInstance(app).getWorkInfosForUniqueWork("sendOneTimeWorkKey").get().isEmpty()) {
            assertTrue("no behaviour upload was enqueued", System.currentTimeMillis() < deadline)
            Thread.sleep(20); idle()
        }
    }
}
