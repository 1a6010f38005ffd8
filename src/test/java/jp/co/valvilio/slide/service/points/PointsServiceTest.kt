package jp.co.valvilio.slide.service.points

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.volley.VolleyError
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import jp.co.valvilio.api.slide.SlideConfig
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.testing.CdnHostMapping
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.api.ApiStandInServer

/**
 * The graph's PointsService against the stand-in user API: today's points need the user's token, so a guest's
 * request comes back as the API's invalid-token error, which the request hands to its error listener.
 */
@RunWith(RobolectricTestRunner::class)
class PointsServiceTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    @Test
    fun aGuestsPointsRequestEndsInTheApisTokenError() {
        ApiStandInServer().use { server ->
            CdnHostMapping.install(server.port())
            CdnHostMapping.hosts += URL(SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_USERS_POINT_TODAY, SlideConfig.Version.DEFAULT)).host
            val service = singleton<PointsService>(app, "pointsServiceProvider")
            val request = service.getEarnedPointsInfo()
            // the request blocks on Volley, which answers on the main looper
            val work = CompletableFuture.supplyAsync { runCatching { request.execute() }.exceptionOrNull() }
            val deadline = System.currentTimeMillis() + 20_000
            while (!work.isDone && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            val error = work.get(1, TimeUnit.SECONDS)!!
            assertEquals(VolleyError::class.java, error.javaClass)
            assertEquals("E401 : [invalid_token] no access token", error.message)
        }
    }
}
