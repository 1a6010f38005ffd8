package jp.co.valvilio.slide.feature.onboarding.tutorial

import android.app.Application
import android.view.View
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.domain.TutorialHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first-run overlay tutorial: its left card opens the tutorial web view. */
@RunWith(RobolectricTestRunner::class)
class OverlayTutorialActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    private fun clickLeftCard(): OverlayTutorialActivity {
        val activity = Robolectric.buildActivity(OverlayTutorialActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.card_ad_left).performClick()
        assertEquals(OnboardingTutorialWebviewActivity::class.java.name,
            shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(prefs.getBoolean("overlay_tutorial_v2_step1_was_seen", false))
        return activity
    }

    @Test
    fun leftCardOpensTheTutorialWebViewAndBringsTheRightCard() {
        val activity = clickLeftCard()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.card_ad_right).visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withoutTheLockScreenExplainerTheTutorialEndsAfterStepOne() {
        LockScreenSettingsPref(app).prefs.edit().putBoolean("seenExplain", false).commit()

        val activity = clickLeftCard()

        assertTrue(activity.isFinishing)
        assertTrue(TutorialHelper(prefs).wasTutorialV2Seen)
        assertTrue(TutorialHelper(prefs).wasTutorialV2Step2Seen)
    }
}
