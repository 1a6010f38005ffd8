package jp.co.valvilio.slide.service.account

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import java.net.URL
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.onboarding.login.LoginViewModel
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3
import jp.co.valvilio.slide.feature.onboarding.terms.TermsWebViewActivity
import jp.co.valvilio.slide.service.IdSession
import jp.co.valvilio.slide.testing.CdnHostMapping
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

/**
 * The graph's AccountService as the login screen calls it after an ID login: the member's account status comes from
 * the user API (the stand-in), and a member that has not registered yet goes on to the terms, in registration mode.
 */
@RunWith(RobolectricTestRunner::class)
class AccountServiceTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    @Test
    fun aNewMembersAccountStatusSendsTheLoginOnToRegistration() {
        ApiStandInServer().use { server -> IdTokenServer().use { idServer ->
            IdSession.logIn(app, idServer, server.port())
            CdnHostMapping.hosts += URL(SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_USERS_ACCOUNT_GET_USER_STATUS_DATA, SlideConfig.Version.DEFAULT)).host
            ShadowChoreographer.setPaused(true) // the loading spinner animates forever; frames run only as the clock moves
            val activity = Robolectric.buildActivity(LoginActivityV3::class.java).setup().get()
            val viewModel = ViewModelProvider(activity)[LoginViewModel::class.java]
            // the login screen's next step once the ID login is done (Volley answers on the main looper meanwhile)
            val login = Thread { runBlocking { viewModel.handleLoginResult(Result.Success(Unit)) } }.apply { start() }
            val deadline = System.currentTimeMillis() + 20_000
            while ((login.isAlive || !activity.isFinishing) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            val terms = started.last { it.component?.className == TermsWebViewActivity::class.java.name }
            assertTrue(terms.getBooleanExtra("go_to_registration", false))
            assertTrue(activity.isFinishing)
        } }
    }
}
