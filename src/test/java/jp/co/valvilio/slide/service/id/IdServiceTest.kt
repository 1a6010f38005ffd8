package jp.co.valvilio.slide.service.id

import androidx.test.core.app.ApplicationProvider
import com.android.volley.VolleyError
import java.net.URL
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.testing.CdnHostMapping
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.offMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

/**
 * The graph's IdService against the stand-in user API: the member's point balance comes from the account
 * information, which needs the user's token: a guest gets the API's error body, which the account request reads as
 * no results (its format error); a signed-in member's request carries the SPS token the queue exchanged for the ID
 * session, and gets the member's balance.
 */
@RunWith(RobolectricTestRunner::class)
class IdServiceTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    @Test
    fun aSignedInMembersPointBalanceComesFromTheirAccount() {
        ApiStandInServer().use { server -> IdTokenServer().use { idServer ->
            PointUserLogin.logIn(idServer, server.port())
            CdnHostMapping.hosts += URL(SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_USERS_ACCOUNT_INFORMATION, SlideConfig.Version.DEFAULT)).host
            val service = singleton<IdService>(app, "idServiceProvider")
            val points = offMain { service.getPointInfo().execute() }.getOrThrow()
            // a new member of the base rank with no points yet
            assertEquals(1, points.rank)
            assertEquals(0, points.fixedPoint)
            assertEquals(0, points.limitedPoint)
        } }
    }

    @Test
    fun aGuestsPointBalanceLookupEndsInAFormatError() {
        ApiStandInServer().use { server ->
            CdnHostMapping.install(server.port())
            CdnHostMapping.hosts += URL(SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_USERS_ACCOUNT_INFORMATION, SlideConfig.Version.DEFAULT)).host
            val service = singleton<IdService>(app, "idServiceProvider")
            val request = service.getPointInfo()
            // the request blocks on Volley, which answers on the main looper
            val error = offMain { request.execute() }.exceptionOrNull()!!
            assertEquals(VolleyError::class.java, error.javaClass)
            assertEquals("Invalid response format", error.message)
        }
    }
}
