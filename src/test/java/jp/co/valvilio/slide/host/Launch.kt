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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's launcher (README "Start"): Robolectric plays Android. It creates the Application that the manifest
 * names, then starts what `-Dlaunch=` names and reports what is on screen (visible texts, and a PNG in target/launch/).
 *   (nothing)                 the launcher activity of the manifest
 *   .feature.x.SomeActivity   an activity (a leading dot means jp.co.valvilio.slide)
 *   service:Class / receiver:Class[#action]   a service started, or a broadcast sent to a receiver
 *   scheme://host/path        a deep link, resolved through the manifest's intent filters
 * Not a test: surefire runs it only when asked by name (-Dtest=Launch).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    companion object {
        /** A device has an AndroidKeyStore, which the ID SDK's client wraps its keys with; the JVM has none. */
        @JvmStatic @BeforeClass fun keyStore() = r10.one.auth.FakeAndroidKeyStoreSpi.install()
    }

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun launch() {
        val what = System.getProperty("launch").orEmpty().trim()
        println("application: ${app.javaClass.name}")
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // a device has an ANDROID_ID; Robolectric's settings provider starts without one
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        installProviders()
        when {
            what.startsWith("service:") -> {
                val cls = load(what.removePrefix("service:"))
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildService(cls as Class<Service>, Intent(app, cls)).create().startCommand(0, 1)
                idle()
                println("service started: ${cls.name}")
            }
            what.startsWith("receiver:") -> {
                val (name, action) = what.removePrefix("receiver:").split('#').let { it[0] to it.getOrNull(1) }
                val cls = load(name)
                val receiver = cls.getDeclaredConstructor().newInstance() as BroadcastReceiver
                receiver.onReceive(app, Intent(action).setClass(app, cls))
                idle()
                println("broadcast delivered to ${cls.name}")
            }
            what.contains("://") -> show(Intent(Intent.ACTION_VIEW, Uri.parse(what)).setPackage(app.packageName))
            what.isNotEmpty() -> show(Intent(app, load(what)))
            else -> {
                val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
                val launcher = app.packageManager.resolveActivity(main, 0)?.activityInfo?.name
                if (launcher != null && runCatching { load(launcher) }.isSuccess) show(main) else listActivities()
            }
        }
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

    /** Compose screens hold endless animations: frames are paused and the main looper runs for a fixed time. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

    private fun show(intent: Intent) {
        val resolved = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let {
            android.content.ComponentName(it.packageName, it.name)
        } ?: error("no activity answers $intent")
        intent.component = resolved
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(load(resolved.className) as Class<Activity>, intent).setup()
        idle()
        val activity = controller.get()
        println("activity: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collect(root, texts)
        println("texts on screen:")
        texts.distinct().forEach { println("  $it") }
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/launch/${resolved.className.substringAfterLast('.')}.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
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
