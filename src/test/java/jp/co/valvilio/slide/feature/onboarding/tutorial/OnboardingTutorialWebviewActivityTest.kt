package jp.co.valvilio.slide.feature.onboarding.tutorial

import android.os.Looper
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.testing.findWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Tutorial step 1 (the home feed's first explain card): the onboarding page opens in the web view. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTutorialWebviewActivityTest {
    @Test
    fun opensTheOnboardingPage() {
        FeatureHost.device()
        val activity = Robolectric.buildActivity(OnboardingTutorialWebviewActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 5_000
        var url: String? = null
        while (url == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            url = findWebView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
        }
        assertEquals("https://screen.example/contents/onboarding/app/android.html", url)
    }
}
