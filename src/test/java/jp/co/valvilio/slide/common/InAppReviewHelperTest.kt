package jp.co.valvilio.slide.common

import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.user.data.UserPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The review helper's points rule (the screens award points through it; MainActivity asks for the
 * review once it is due): a new user's points add up, the review is due at 50, and once the review
 * popup was seen nothing changes any more.
 */
@RunWith(RobolectricTestRunner::class)
class InAppReviewHelperTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val appPref = AppPref(app)
    // As the graph builds it: the app context, then its prefs.
    private val helper = InAppReviewHelper(app).apply { appPref = this@InAppReviewHelperTest.appPref; userPref = UserPref(app) }

    @Test
    fun aNewUsersReviewIsDueAtFiftyPointsUntilThePopupIsSeen() {
        UserPref(app).prefs.edit().putBoolean("newUser", true).commit()
        helper.awardReviewPoints(49)
        assertFalse(appPref.playReview)
        helper.awardReviewPoints(1)
        assertTrue(appPref.playReview)

        appPref.reviewPopupSeen = true
        helper.awardReviewPoints(5)
        assertEquals(50, appPref.pointCount)
    }
}
