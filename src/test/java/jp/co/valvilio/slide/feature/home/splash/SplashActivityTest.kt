package jp.co.valvilio.slide.feature.home.splash

import android.view.View
import jp.co.valvilio.slide.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The post-tutorial point splash as the app starts it (SlideApp from the manifest, Hilt graph). */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun introPlaysAndCloseDoesNothingBeforeItEnds() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lottie_explain_sps).visibility)
        activity.findViewById<View>(R.id.close_button).performClick()
        assertFalse(activity.isFinishing)
    }
}
