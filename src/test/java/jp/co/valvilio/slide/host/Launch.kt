package jp.co.valvilio.slide.host

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.mission.RewardManager
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper.PopUp
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingActivity
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeCardData
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.clickText
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The host's launcher (README "Start"): Robolectric plays Android. It starts the stand-in servers the app calls
 * ([StandIns]) and maps the app's hosts to them, creates the Application that the manifest names, logs in the ID
 * user that `-Dlogin=` names, chooses the theme that `-Dtheme=` names on the theme screen, then starts what `-Dlaunch=` names and reports what is on screen once it has
 * settled (visible texts, and a PNG in target/launch/).
 *   (nothing)                 the launcher activity of the manifest
 *   .feature.x.SomeActivity   an activity (a leading dot means jp.co.valvilio.slide)
 *   service:Class / receiver:Class[#action][?key=value&...]   a service started, or a broadcast (with extras) sent to a receiver
 *   scheme://host/path        a deep link, resolved through the manifest's intent filters, to the activity it ends on
 * Not a test: surefire runs it only when asked by name (-Dtest=Launch).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h914dp")
class Launch {
    companion object {
        /**
         * A device has an AndroidKeyStore, which the ID SDK's client wraps its keys with, and a DNS that resolves
         * public names (the lock screen's reachability check): the JVM gets the first and a hosts file. The stand-ins
         * are up and the hosts mapped before the Application starts.
         */
        @JvmStatic @BeforeClass fun device() {
            r10.one.auth.FakeAndroidKeyStoreSpi.install()
            hostsFile()
            StandIns.install()
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun launch() {
        val what = System.getProperty("launch").orEmpty().trim()
        println("application: ${app.javaClass.name}")
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // a device has an ANDROID_ID; Robolectric's settings provider starts without one
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // and it is online: the stand-ins answer for the servers
        jp.co.valvilio.slide.testing.online(app)
        StandIns.connect(app as jp.co.valvilio.slide.SlideApp)
        StandIns.print()
        installProviders()
        System.getProperty("login")?.takeIf { it.isNotBlank() }?.let { logIn(it) }
        System.getProperty("remoteconfig")?.takeIf { it.isNotBlank() }?.let { applyRemoteConfig() }
        System.getProperty("theme")?.takeIf { it.isNotBlank() }?.let { chooseTheme(it) }
        if (what.startsWith("com.valvilio.gap.ads.")) startRewardSession()
        when {
            what.startsWith("service:") -> {
                val cls = load(what.removePrefix("service:"))
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildService(cls as Class<Service>, Intent(app, cls)).create().startCommand(0, 1)
                idle()
                println("service started: ${cls.name}")
            }
            what.startsWith("receiver:") -> {
                val (target, query) = what.removePrefix("receiver:").split('?', limit = 2).let { it[0] to it.getOrNull(1) }
                val (name, action) = target.split('#').let { it[0] to it.getOrNull(1) }
                val cls = load(name)
                val receiver = cls.getDeclaredConstructor().newInstance() as BroadcastReceiver
                val intent = Intent(action).setClass(app, cls)
                query?.split('&')?.filter { '=' in it }?.forEach {
                    intent.putExtra(Uri.decode(it.substringBefore('=')), Uri.decode(it.substringAfter('=')))
                }
                receiver.onReceive(app, intent)
                idle()
                println("broadcast delivered to ${cls.name}: $intent ${intent.extras?.let { e -> e.keySet().associateWith { e.get(it) } }.orEmpty()}")
            }
            what.contains("://") -> show(Intent(Intent.ACTION_VIEW, Uri.parse(what)).setPackage(app.packageName))
            what.isNotEmpty() -> show(Intent(app, load(what)))
            else -> {
                val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
                val launcher = app.packageManager.resolveActivity(main, 0)?.activityInfo?.name
                if (launcher != null && runCatching { load(launcher) }.isSuccess) show(main) else listActivities()
            }
        }
        StandIns.printRequests()
    }

    /**
     * Logs the ID user [user] in before the screen starts, as a user does in the browser on the ID stand-in's page
     * (PointUserLogin, as the tests log one in), then stores what the login screen stores for a registered member
     * (LoginViewModel's REGISTERED path), so the user is a registered point user who has seen the tutorial and the
     * home pop-ups.
     */
    private fun logIn(user: String) {
        StandIns.id.user = user
        jp.co.valvilio.slide.feature.PointUserLogin.logIn(StandIns.id, StandIns.api)
        // past login and PIN, the login screen stores what the API's REGISTERED status gives (LoginViewModel): the point
        // user state the link handler reads, the tutorial seen, the account row
        jp.co.valvilio.slide.feature.PointUserLogin.run { storeRegistered(loginViewModel()) }
        // a member who has used the app has been through the main screen's first-day pop-ups, whose end deep links wait for
        val seen = listOf(PopUp.GEO, PopUp.SEARCH_TAB, PopUp.FLYER_TAB)
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().apply { seen.forEach { putBoolean(it.key, true) } }.commit()
        // and through the lucky-coin rule tutorial, so the coins link shows the lucky-coin sheet itself
        jp.co.valvilio.slide.feature.luckycoin.LuckyCoinTutorialHelper.markTutorialShown(null)
        println("logged in: $user")
    }

    /**
     * The parameters the run publishes are in force before the screen starts, as on a device that fetched them at an
     * earlier start: the app's own refresh (AppConfigHolder.refreshAsync), awaited.
     */
    private fun applyRemoteConfig() {
        var done = false
        jp.co.valvilio.slide.debug.singleton<jp.co.valvilio.slide.common.config.AppConfigHolder>(app as jp.co.valvilio.slide.SlideApp, "appConfigHolderProvider")
            .refreshAsync(0L) { done = true }
        awaitOnMain { done }
        println("remote config: ${System.getProperty("remoteconfig")} ${if (done) "in force" else "not fetched in 10 s"}")
    }

    /**
     * The theme [name] (a ThemeType's name: simple, panda, eagles, vissel, dark) is chosen as a user chooses it: its
     * card tapped on the theme screen (ThemeSettingActivity stores it), which is then closed.
     */
    private fun chooseTheme(name: String) {
        val card = ThemeCardData.run { listOf(simple, dark, panda, eagle, vissel) }.firstOrNull { it.themeType.themeName == name }
            ?: error("no theme card named $name")
        val screen = Robolectric.buildActivity(ThemeSettingActivity::class.java).setup()
        awaitText({ screen.get().window.decorView }, card.title)
        clickText(screen.get().window.decorView, card.title)
        idle()
        screen.pause().stop().destroy()
        println("theme chosen on the theme screen: ${card.title} (stored: ${ThemeType.fromValue(AppPref(app).themeMode)})")
    }

    /**
     * The reward SDK's screens open from the main screen once it has started the SDK's session: it is started first, as
     * MainActivity.startRewardSDK does (remote config's mission app key, then RewardManager.setAccessToken), awaited.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun startRewardSession() {
        val manager = jp.co.valvilio.slide.debug.singleton<RewardManager>(app as jp.co.valvilio.slide.SlideApp, "rewardManagerProvider")
        if (manager.missionConfig.isEnabled) {
            RakutenReward.init(manager.missionConfig.appKey)
            RakutenReward.setTokenType(RakutenRewardTokentype.RID)
        }
        GlobalScope.launch(Dispatchers.IO) { manager.setAccessToken() }
        awaitOnMain { RakutenReward.status == RakutenRewardSDKStatus.ONLINE }
        println("reward SDK: ${RakutenReward.status}")
    }

    /** Android creates the manifest's content providers when the process starts; Robolectric leaves that out. */
    private fun installProviders() {
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        providers?.forEach { info ->
            @Suppress("UNCHECKED_CAST")
            runCatching { Robolectric.buildContentProvider(load(info.name) as Class<ContentProvider>).create(info) }
                .onFailure { println("provider ${info.name} failed: $it") }
        }
    }

    /** Until the launcher activity is built, say which activities can be started by name. */
    private fun listActivities() {
        println("the manifest's launcher activity is not in the build yet; start one of these with -Dlaunch=<class>:")
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities
            ?.forEach { println("  ${it.name}") }
    }

    private fun load(name: String): Class<*> =
        Class.forName(if (name.startsWith(".")) "jp.co.valvilio.slide$name" else name)

    /** Runs the main looper while the stand-ins answer on their threads, until [done] holds, at most 10 s. */
    private fun awaitOnMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Compose screens hold endless animations: frames are paused and the main looper runs for a fixed time. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

    /**
     * Runs the main looper (its clock too: the 3 s splash and other delayed work) while the stand-ins answer on
     * their threads, until the screen has settled: 4 s of the looper's clock past the start (the splash holds 3 s)
     * and its texts unchanged for a second, at most 30 s.
     */
    private fun settle(activity: () -> Activity) {
        val start = System.currentTimeMillis()
        val clock = android.os.SystemClock.uptimeMillis()
        var texts = emptyList<String>()
        var since = start
        while (System.currentTimeMillis() - start < 30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            val now = mutableListOf<String>().also { collect(activity().window.decorView, it) }
            if (now != texts) { texts = now; since = System.currentTimeMillis() }
            if (android.os.SystemClock.uptimeMillis() - clock > 4_000 && System.currentTimeMillis() - since > 1_000) return
        }
    }

    private fun show(intent: Intent) {
        val resolved = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let {
            android.content.ComponentName(it.packageName, it.name)
        } ?: error("no activity answers $intent")
        intent.component = resolved
        @Suppress("UNCHECKED_CAST")
        var activity = Robolectric.buildActivity(load(resolved.className) as Class<Activity>, intent).setup().get()
        settle({ activity })
        // an activity that starts another and finishes (a deep link's handler) hands on to the one it started
        while (activity.isFinishing) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            println("activity: ${activity.javaClass.name} (finished; started ${next.component?.className})")
            val cls = next.component?.className ?: app.packageManager.resolveActivity(next, 0)?.activityInfo?.name ?: break
            // the rest of its stack (the main screen under the link's screen) stays below
            while (shadowOf(activity).nextStartedActivity != null) Unit
            @Suppress("UNCHECKED_CAST")
            val started = Robolectric.buildActivity(load(cls) as Class<Activity>, next.setClassName(app, cls)).setup().get()
            activity = started
            settle({ activity })
        }
        System.getProperty("tap")?.takeIf { it.isNotBlank() }?.let { tap(activity, it) }
        println("activity: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        // what it started over itself (the lucky-coin sheet's rule tutorial, a web page) is on top on a device
        generateSequence { shadowOf(activity).nextStartedActivity }.mapNotNull { it.component?.className ?: it.dataString }.distinct()
            .forEach { println("started over it: $it") }
        val root = activity.window.decorView
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // the texts as drawn
        val texts = mutableListOf<String>()
        collect(root, texts)
        findWebViews(root).forEach { println("web page: ${shadowOf(it).lastLoadedUrl}") }
        println("texts on screen:")
        texts.distinct().forEach { println("  $it") }
        // a dialog has its own window over the screen: its texts, and the window drawn over the screenshot (centred)
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            val window = dialog.window!!.decorView
            println("dialog: ${mutableListOf<String>().also { collect(window, it) }.distinct().joinToString(" | ")}")
            Canvas(bitmap).apply { translate((width - window.width) / 2f, (height - window.height) / 2f) }.let(window::draw)
        }
        val out = File("target/launch/${activity.javaClass.name.substringAfterLast('.')}.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }

    /**
     * Taps what shows [text] as a user does (in the top dialog first, then on the screen), and lets the screen settle again:
     * Compose text through its click action, a view's text by a finger down and up at its place in the window, so the
     * view on top there takes the tap.
     */
    private fun tap(activity: Activity, text: String) {
        val windows = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed() +
            activity.window.decorView
        windows.firstOrNull { runCatching { clickText(it, text) }.isSuccess || touchText(it, text) } ?: error("nothing that shows '$text' to tap")
        settle { activity }
        println("tapped: $text")
    }

    private fun touchText(window: View, text: String): Boolean {
        jp.co.valvilio.slide.testing.tapAt(window, findTexts(window).firstOrNull { it.text.toString() == text } ?: return false)
        return true
    }

    private fun findTexts(view: View): List<TextView> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { findTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findWebViews(view: View): List<android.webkit.WebView> = when (view) {
        is android.webkit.WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { findWebViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is RootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) out += it.text }
        node.children.forEach { collect(it, out) }
    }
}
