package jp.co.valvilio.slide.feature.flyer

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import jp.co.valvilio.slide.testing.findWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The flyer tab MainActivity opens: it shows the flyer page it was given, and always answers OK. */
@RunWith(RobolectricTestRunner::class)
class FlyerTabActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun flyerPageLoadsAndFinishAnswersOk() {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FlyerTabActivity::class.java,
            FlyerTabActivity.getIntent(app, "https://flyer.example/tab")).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val webView = findWebView(activity.window.decorView) ?: error("no web view on screen")
        assertEquals("https://flyer.example/tab", shadowOf(webView).lastLoadedUrl)
        activity.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
