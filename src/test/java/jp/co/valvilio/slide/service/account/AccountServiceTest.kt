package jp.co.valvilio.slide.service.account

import androidx.test.core.app.ApplicationProvider
import java.net.URL
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.offMain
import jp.co.valvilio.slide.testing.CdnHostMapping
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

/**
 * The graph's AccountService as the login screen's view model calls it after an ID login: the member's account
 * status comes from the user API (the stand-in); a member that has not agreed to the terms is not registered yet.
 */
@RunWith(RobolectricTestRunner::class)
class AccountServiceTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    @Test
    fun aNewMembersAccountStatusIsNotRegistered() {
        ApiStandInServer().use { server -> IdTokenServer().use { idServer ->
            PointUserLogin.logIn(idServer, server.port())
            CdnHostMapping.hosts += URL(SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_USERS_ACCOUNT_GET_USER_STATUS_DATA, SlideConfig.Version.DEFAULT)).host
            val service = singleton<AccountService>(app, "accountServiceProvider")
            // Volley answers on the main looper, which runs meanwhile
            val result = offMain { runBlocking { service.fetchAccountTerms() } }.getOrThrow()
            val status = (result as Result.Success).data.userStatus!!
            assertEquals(UserStatus.NOT_REGISTERED, status.userStatus)
        } }
    }
}
