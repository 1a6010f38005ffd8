package jp.co.valvilio.slide.feature.luckycoin

import com.squareup.picasso.PicassoProvider
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.luckycoin.challenge.ChallengeResultLauncher
import jp.co.valvilio.slide.feature.luckycoin.challenge.LuckyCoinChallengeActivity
import jp.co.valvilio.slide.feature.luckycoin.challenge.LuckyCoinChallengeResultActivity
import jp.co.valvilio.slide.feature.luckycoin.challenge.LuckyCoinChallengeResultActivity.ChallengeResultType
import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LuckyCoinFragmentTest {
    @Before fun device() {
        FeatureHost.device()
        LuckyCoinTutorialHelper.markTutorialShown(null)   // a returning user: the rule tutorial does not replace the sheet
    }

    /** The bottom sheet MainActivity shows for the lucky-coin tab; its history button opens the history screen. */
    @Test
    fun bottomSheetOpensHistory() {
        val (main, sheet) = FeatureHost.showFromMain(LuckyCoinFragment(), "lucky_coin_dialog")
        assertTrue(sheet.dialog!!.isShowing)
        sheet.requireView().findViewById<android.view.View>(R.id.history).performClick()
        assertEquals(LuckyCoinHistoryActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** After the card flip the challenge hands its result to the result screen and closes. */
    @Test
    fun challengeHandsItsResultToTheResultScreen() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)   // a device starts Picasso's provider with the app
        val challenge = FeatureHost.start(LuckyCoinChallengeActivity::class.java)
        ChallengeResultLauncher(challenge, ChallengeResultType.SECOND_PRIZE).run()
        assertTrue(challenge.isFinishing)
        val next = shadowOf(challenge).nextStartedActivity
        assertEquals(ChallengeResultType.SECOND_PRIZE, next.getSerializableExtra("RESULT_TYPE"))
        assertTrue(next.getBooleanExtra("NORMAL_FLOW", false))
        assertFalse(FeatureHost.start(LuckyCoinChallengeResultActivity::class.java, next).isFinishing)
    }
}
