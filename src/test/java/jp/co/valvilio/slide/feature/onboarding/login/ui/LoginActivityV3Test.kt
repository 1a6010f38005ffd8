package jp.co.valvilio.slide.feature.onboarding.login.ui

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountStatusData
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountStatusDataResult
import jp.co.valvilio.slide.feature.onboarding.login.LoginViewModel
import jp.co.valvilio.slide.feature.onboarding.terms.TermsWebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Login: an account the API reports as not registered goes on to the terms page, in registration mode. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityV3Test {
    companion object {
        @JvmStatic @BeforeClass fun keyStore() = r10.one.auth.FakeAndroidKeyStoreSpi.install()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun notRegisteredAccountOpensTermsForRegistration() {
        ShadowChoreographer.setPaused(true) // the loading spinner animates forever; frames run only as the clock moves
        val controller = Robolectric.buildActivity(LoginActivityV3::class.java).setup()
        val activity = controller.get()
        val viewModel = ViewModelProvider(activity)[LoginViewModel::class.java]
        val status = SlideUserAccountStatusDataResult().apply {
            userStatus = SlideUserAccountStatusData().apply { userStatus = UserStatus.NOT_REGISTERED }
        }

        runBlocking { viewModel.onGetAccountStatusApiSuccess(status) }
        shadowOf(Looper.getMainLooper()).idle()

        var next = shadowOf(app).nextStartedActivity
        while (next != null && next.component?.className != TermsWebViewActivity::class.java.name) next = shadowOf(app).nextStartedActivity
        assertEquals(TermsWebViewActivity::class.java.name, next?.component?.className)
        assertTrue(next!!.getBooleanExtra("go_to_registration", false))
        assertTrue(activity.isFinishing)
    }
}
