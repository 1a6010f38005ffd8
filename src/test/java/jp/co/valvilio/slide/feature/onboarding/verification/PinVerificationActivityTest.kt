package jp.co.valvilio.slide.feature.onboarding.verification

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import java.lang.reflect.Proxy
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.service.account.AccountService
import jp.co.valvilio.slide.testing.online
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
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

    /** Confirmed, the call-me dialog asks the server for a call, and the SMS dialog for an SMS. */
    @Test
    fun callMeAsksForACallAndSmsForAnSms() {
        val activity = Robolectric.buildActivity(PinVerificationActivity::class.java).setup().get()
        online(activity)
        val viewModel = ViewModelProvider(activity)[PinVerificationViewModel::class.java]
        val asked = java.util.concurrent.CopyOnWriteArrayList<Boolean>()   // the call flag of each request
        val service = Proxy.newProxyInstance(AccountService::class.java.classLoader, arrayOf(AccountService::class.java)) { _, method, args ->
            if (method.name == "verifyAccount") asked += args[1] as Boolean
            Result.Error<Any, Exception>(Exception("not sent"))
        }
        PinVerificationViewModel::class.java.getDeclaredField("accountService").apply { isAccessible = true }.set(viewModel, service)
        val listeners = PinVerificationActivity::class.java.getDeclaredField("onClickListeners").apply { isAccessible = true }
            .get(activity) as PinVerificationOnClickListeners
        fun ok(root: View): Boolean = if (root is TextView && root.text.toString() == activity.getString(R.string.ok)) root.performClick()
            else root is ViewGroup && (0 until root.childCount).any { ok(root.getChildAt(it)) }
        fun confirm(expected: Int) {
            assertEquals(true, ok(ShadowDialog.getLatestDialog().window!!.decorView))
            val end = System.currentTimeMillis() + 10_000
            while (asked.size < expected && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
        viewModel.setPhoneNumber("09012345678")

        listeners.callMeOnClick()
        confirm(1)
        listeners.smsOnClick()
        confirm(2)
        assertEquals(listOf(true, false), asked.toList())
    }

    /** "Later" goes home in an emptied task: CLEAR_TASK only empties the task together with NEW_TASK. */
    @Test
    fun laterGoesHomeInAClearedTask() {
        val activity = Robolectric.buildActivity(PinVerificationActivity::class.java).setup().get()
        val listeners = PinVerificationActivity::class.java.getDeclaredField("onClickListeners").apply { isAccessible = true }
            .get(activity) as PinVerificationOnClickListeners

        listeners.laterOnClick()

        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        val clearedTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(clearedTask, home.flags and clearedTask)
        assertEquals(true, activity.isFinishing)
    }
}
