package jp.co.valvilio.slide.feature.luckycoin

import android.widget.TextView
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.testing.online
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LuckyCoinVideoGuidanceTest {
    /** The sheet's video button opens the guidance screen, which loads its rewarded ad and tells until when it counts. */
    @Test
    fun videoButtonOpensTheGuidanceWithItsRewardedAd() {
        FeatureHost.device()
        online(FeatureHost.app)
        LuckyCoinTutorialHelper.markTutorialShown(null)
        val (main, sheet) = FeatureHost.showFromMain(LuckyCoinFragment(), "lucky_coin_dialog")
        shadowOf(FeatureHost.app).clearNextStartedActivities()
        sheet.requireView().findViewById<android.view.View>(R.id.btn_play).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LuckyCoinVideoGuidanceActivity::class.java.name, intent.component!!.className)

        val guidance = FeatureHost.start(LuckyCoinVideoGuidanceActivity::class.java, intent)
        assertFalse(guidance.isFinishing)
        assertNotNull(guidance.rewardedVideoAd)
        val today = SimpleDateFormat("yyyy/MM/dd").format(Date())
        assertEquals(guidance.getString(R.string.lucky_coin_video_guidance_time_notice, "$today 23:55"),
            guidance.findViewById<TextView>(R.id.timeNotice).text.toString())
    }
}
