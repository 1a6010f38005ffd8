package jp.co.valvilio.slide.common.auth

import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import jp.co.valvilio.slide.SlideApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SPS token manager as the SlideApp graph builds it (app context, AppConfigHolder, IdSdkHelper,
 * ScreenSdk): the token cache lives for the API's expiry less the buffer, never under five minutes;
 * with no ID session there is no token to send.
 */
@RunWith(RobolectricTestRunner::class)
class SpsAccessTokenManagerTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val manager = SpsAccessTokenManager(app, app.appConfigHolder, app.idSdkHelper) { app.screenSdk }

    @Test
    fun cacheLastsTheApiExpiryLessTheBufferWithAFiveMinuteFloor() {
        assertEquals(TimeUnit.SECONDS.toMillis(3600 - 60), manager.cacheDurationMillis(3600))
        assertEquals(TimeUnit.MINUTES.toMillis(5), manager.cacheDurationMillis(120))
    }

    @Test
    fun noTokenWithoutAnIdSession() {
        assertNull(manager.fetchAccessToken())
    }
}
