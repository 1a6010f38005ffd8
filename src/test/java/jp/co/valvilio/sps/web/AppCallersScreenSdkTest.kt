package jp.co.valvilio.sps.web

import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import javax.inject.Provider
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.domain.AddApiParametersToRequestUseCase
import jp.co.valvilio.slide.feature.shorts.data.api.SpsShortsContentsApi
import jp.co.valvilio.sps.web.common.ApiEnvironment
import jp.co.valvilio.sps.web.model.auth.SpsCompatToken
import jp.co.valvilio.sps.web.provider.SdkTokenProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's shorts feed asks the Screen SDK (its default remote config) for each page, as the graph builds it. */
@RunWith(RobolectricTestRunner::class)
class AppCallersScreenSdkTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    @Test
    fun shortsPagesComeFromTheSdkWithTheAppsParameters() = runBlocking {
        AppInitializer.getInstance(app).initializeComponent(ScreenSdkStartup::class.java)
        ScreenSdk.INSTANCE.setApiEnvironment(ApiEnvironment.TEST)
        ScreenSdk.INSTANCE.setSdkTokenProvider(object : SdkTokenProvider {
            override suspend fun getSpsCompatToken() = SpsCompatToken.CatExchange(access = "cat-shorts")
        })
        val parameters = app.generatedComponent().let {
            it.javaClass.getMethod("newAddApiParametersToRequestUseCase").apply { isAccessible = true }.invoke(it) as AddApiParametersToRequestUseCase
        }
        val shorts = SpsShortsContentsApi(singleton(app, "requestQueueProvider"), parameters, app.appConfigHolder,
            Provider { ScreenSdk.INSTANCE }, singleton<MockService>(app, "mockServiceProvider")) {}
        assertTrue(app.appConfigHolder.useWebSdkShortsApi)

        val first = shorts.fetchContents(1)
        assertFalse(first.isLastPage)
        assertEquals(10, first.callTriggerIndex)
        assertTrue(shorts.fetchContents(2).isLastPage)
        assertTrue(StandIn.server.requests.any { it.startsWith("GET test-ad-gateway.api.example/shorts") })
    }
}
