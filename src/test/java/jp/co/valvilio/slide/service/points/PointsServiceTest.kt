package jp.co.valvilio.slide.service.points

import androidx.test.core.app.ApplicationProvider
import com.android.volley.VolleyError
import java.net.URL
import jp.co.valvilio.api.slide.SlideConfig
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.testing.CdnHostMapping
import jp.co.valvilio.api.slide.model.SlidePointsInfo
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.offMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

/**
 * The graph's PointsService against the stand-in user API: today's points need the user's token, so a guest's
 * request comes back as the API's invalid-token error, which the request hands to its error listener; a signed-in
 * member's request carries the SPS token the queue exchanged for the ID session, and gets the member's points.
 */
@RunWith(RobolectricTestRunner::class)
class PointsServiceTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    @Test
    fun aSignedInMembersPointsComeWithTheirSpsToken() {
        ApiStandInServer().use { server -> IdTokenServer().use { idServer ->
            PointUserLogin.logIn(idServer, server.port())
            CdnHostMapping.hosts += URL(SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_USERS_POINT_TODAY, SlideConfig.Version.DEFAULT)).host
            val service = singleton<PointsService>(app, "pointsServiceProvider")
            val info: SlidePointsInfo = offMain { service.getEarnedPointsInfo().execute() }.getOrThrow()
            // a new member: nothing earned today, against the API's daily target
            assertEquals(0L, info.earnedPoints)
            assertEquals(1000L, info.targetPoints)
        } }
    }

    @Test
    fun aGuestsPointsRequestEndsInTheApisTokenError() {
        ApiStandInServer().use { server ->
            CdnHostMapping.install(server.port())
            CdnHostMapping.hosts += URL(SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_USERS_POINT_TODAY, SlideConfig.Version.DEFAULT)).host
            val service = singleton<PointsService>(app, "pointsServiceProvider")
            val request = service.getEarnedPointsInfo()
            // the request blocks on Volley, which answers on the main looper
            val error = offMain { request.execute() }.exceptionOrNull()!!
            assertEquals(VolleyError::class.java, error.javaClass)
            assertEquals("E401 : [invalid_token] no access token", error.message)
        }
    }
}
