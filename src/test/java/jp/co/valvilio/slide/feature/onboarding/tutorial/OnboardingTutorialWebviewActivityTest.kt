package jp.co.valvilio.slide.feature.onboarding.tutorial

import android.os.Looper
import jp.co.valvilio.slide.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The tutorial web view the overlay tutorial opens: an engagement log that cannot be sent shows the ad error. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTutorialWebviewActivityTest {
    companion object {
        /** SlideApp's start builds the ID SDK client, which wraps its keys with the device's AndroidKeyStore. */
        @JvmStatic @BeforeClass fun keyStore() = r10.one.auth.FakeAndroidKeyStoreSpi.install()
    }

    @Test
    fun failedEngagementShowsTheAdErrorMessage() {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(OnboardingTutorialWebviewActivity::class.java).setup().get()

        // the log goes to the API host, which this machine cannot reach; wait for the answer with a deadline
        val end = System.currentTimeMillis() + 30_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(activity.getString(R.string.ad_get_error), ShadowToast.getTextOfLatestToast())
    }
}
