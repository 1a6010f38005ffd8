package jp.co.valvilio.slide.feature.home.videoreward

import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import jp.co.valvilio.slide.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Adfurikun video-reward screen and its already / got-point screens, started through their own intents. */
@RunWith(RobolectricTestRunner::class)
class VideoRewardAdScreensTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aFeedAdWithoutUuidEndsInTheErrorPopup() {
        val intent = VideoRewardAdActivity.getAdfuriPointIntent(context, 7L, null, null)
        val activity = Robolectric.buildActivity(VideoRewardAdActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(VideoRewardAdActivity.VideoRewardScreenStatus.ERROR, activity.screenStatus)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PopupDialog"))
    }

    @Test
    fun alreadyScreenShowsTheBudgetMessageAndGoHomeFinishes() {
        val activity = Robolectric.buildActivity(VideoRewardAdAlreadyActivity::class.java,
            VideoRewardAdAlreadyActivity.budgetOver(context)).setup().get()

        assertEquals(context.getString(R.string.video_reward_ad_budget_over_error_message),
            activity.findViewById<TextView>(R.id.already_message).text.toString())
        activity.findViewById<TextView>(R.id.go_home_btn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun gotPointScreenNamesTheGivenPoints() {
        val activity = Robolectric.buildActivity(VideoRewardAdGotPointActivity::class.java,
            VideoRewardAdGotPointActivity.getIntentWithPointCount(context, 3)).setup().get()

        assertEquals(context.getString(R.string.video_reward_ad_title_got_point, "3"),
            activity.findViewById<TextView>(R.id.video_reward_ad_got_point_title).text.toString())
    }
}
