package jp.co.valvilio.slide.common.auth

import androidx.test.core.app.ApplicationProvider
import com.android.volley.AuthFailureError
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.user.data.UserRepositoryImpl
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

/**
 * The SPS token as the SlideApp graph joins it: the app's request queue sends through AuthNetwork,
 * which asks the graph's SpsAccessTokenManager (ID session exchange token -> SPS session token).
 * When the API refuses the token with 401, the manager drops it, and the app's next request carries
 * a freshly exchanged token and succeeds. The ID and SPS hosts are stand-ins on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class SpsTokenRefreshTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val idServer = IdTokenServer()
    private val api = ApiStandInServer()

    @After
    fun tearDown() {
        idServer.close()
        api.close()
    }

    @Test
    fun refusedTokenIsExchangedAgainForTheNextRequest() {
        // a point user logged in through the ID SDK; the SPS token and lucky coin hosts go to the API stand-in
        PointUserLogin.logIn(idServer, api, SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_STATUS, SlideConfig.Version.DEFAULT))
        val repository = app.userRepository as UserRepositoryImpl
        val luckyCoinStatus = { repository.luckyCoinStatusService.getStatus().execute() }

        offMain(luckyCoinStatus).getOrThrow()
        val first = repository.spsAccessTokenManager.fetchAccessToken()!!.accessToken
        api.revoke(first)

        val refused = offMain(luckyCoinStatus).exceptionOrNull()
        assertEquals(401, (refused as AuthFailureError).networkResponse.statusCode)

        offMain(luckyCoinStatus).getOrThrow()
        val second = repository.spsAccessTokenManager.fetchAccessToken()!!.accessToken
        assertNotEquals(first, second)
    }
}
