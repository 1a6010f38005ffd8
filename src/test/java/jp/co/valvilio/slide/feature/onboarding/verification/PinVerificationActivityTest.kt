package jp.co.valvilio.slide.feature.onboarding.verification

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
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

/** PIN verification after the terms: a phone number that is no Japanese mobile number is refused on the screen. */
@RunWith(RobolectricTestRunner::class)
class PinVerificationActivityTest {
    companion object {
        /** SlideApp's start builds the ID SDK client, which wraps its keys with the device's AndroidKeyStore. */
        @JvmStatic @BeforeClass fun keyStore() = r10.one.auth.FakeAndroidKeyStoreSpi.install()
    }

    @Test
    fun malformedPhoneNumberIsRefusedWithItsMessage() {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(PinVerificationActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[PinVerificationViewModel::class.java]

        viewModel.setPhoneNumber("0312345678")
        viewModel.sendPhoneNumberVerificationRequest(useCall = false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(activity.getString(R.string.invalid_phone_number), ShadowToast.getTextOfLatestToast())
    }
}
