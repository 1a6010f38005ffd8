/*
 * Fetches one page of shorts content from either a Volley HTTP request or a screen SDK call,
 * chosen by a config flag, and turns each raw item into ShortsContent, dropping items whose
 * conversion returns null. fetchContents runs on the IO dispatcher, picks the source, passes the
 * converted list to the debug logger and returns the page. When a mock-service flag is set, it
 * first splices mock items into that page. The SDK instance is fetched from its provider only on
 * first use and reused afterwards.
 */
package jp.co.valvilio.slide.feature.shorts.data.api

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import javax.inject.Inject
import javax.inject.Provider
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.generic.ads.request.GenericShortsRequest
import jp.co.valvilio.api.sps.generic.ads.response.GenericShortsResult
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.domain.AddApiParametersToRequestUseCase
import jp.co.valvilio.slide.feature.shorts.domain.model.Page
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.sps.web.ScreenSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class SpsShortsContentsApi @Inject constructor(
    private val requestQueue: RequestQueue,
    private val addApiParametersToRequestUseCase: AddApiParametersToRequestUseCase,
    private val appConfigHolder: AppConfigHolder,
    private val screenSdkProvider: Provider<ScreenSdk>,
    private val mockService: MockService,
    private val logApiResponseForDebug: (List<ShortsContent>) -> Unit
): ShortsContentApi {

    /**
     * Defers provider.get() until the web SDK path first runs, so the Volley-only path never
     * creates a ScreenSdk.
     */
    private val screenSdkLazy = lazy { screenSdkProvider.get() }

    override suspend fun fetchContents(index: Int): Page = withContext(Dispatchers.IO) {
        // The mock branch is taken only when the stored value equals "0"; any other value,
        // including absence, returns the page unchanged.
        if (mockService.getStoredValue("injectAds") == "0") {
            Timber.tag("Shorts-API")
            Timber.e("Injecting mock ads in API response")
            val page = if (appConfigHolder.useWebSdkShortsApi) getShortsContentFromWebSdk(index) else getShortsContentFromApiLibrary(index)
            logApiResponseForDebug(page.shortsContent)
            // Insert a mock RPP ad and a mock coupon ad every three items, then put the mock video first
            page.copy(shortsContent = page.shortsContent.toMutableList().apply {
                // Walking from the end keeps earlier insert positions valid; size is read once.
                // Example with 5 items: i=5 puts R,C at 5 and 6, then i=2 puts R,C at 2 and 3,
                // giving a b R C c d e R C, then the video goes first. An empty list gets only the
                // video.
                for (i in size downTo 1 step 3) {
                    add(i, mockRppAd)
                    add(i + 1, mockCouponAd)
                }
                add(0, mockVideo)
            })
        } else {
            val page = if (appConfigHolder.useWebSdkShortsApi) getShortsContentFromWebSdk(index) else getShortsContentFromApiLibrary(index)
            logApiResponseForDebug(page.shortsContent)
            page
        }
    }

    private suspend fun getShortsContentFromApiLibrary(index: Int): Page {
        val requestBuilder = GenericShortsRequest.Builder()
        // Blocks the current IO thread until the use case has filled the builder, since its fields
        // are read below.
        runBlocking { addApiParametersToRequestUseCase(requestBuilder) }
        // The caller's index is sent as the "page" query parameter.
        requestBuilder.maxCount = index

        // Suspends until exactly one of the two listeners resumes the continuation on response or
        // error.
        return suspendCoroutine { continuation ->
            val listener = Response.Listener { ads: GenericShortsResult ->
                try {
                    val shortsContent = mutableListOf<ShortsContent>()
                    ads.shorts.forEach {
                        it.toShortsContent()?.let { shortsContent.add(it) }
                    }
                    continuation.resume(Page(shortsContent, ads.isLastPage, ads.callTriggerIndex))
                } catch (t: Exception) {
                    continuation.resumeWithException(t)
                }
            }

            val errorListener = Response.ErrorListener { continuation.resumeWithException(it) }
            val settings = BaseRequest.Settings(
                Request.Method.GET,
                SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_GENERIC_SHORTS)
            ).apply {
                // Optional builder fields that are null are left out rather than sent as empty
                // headers or parameters.
                requestBuilder.adSpaceId?.let { setHeader("Cookie", it) }
                requestBuilder.token?.let { setHeader("User-Agent", it) }
                setGetParam("plt", requestBuilder.platform.platform)
                requestBuilder.cursor?.let { setGetParam("osAdId", it) }
                setGetParam("page", requestBuilder.maxCount.toString())
                setGetParam("spsVer", requestBuilder.adType.toString())
                setHeader("X-Screen-Platform", "Android")
            }

            val request = GenericShortsRequest(settings, listener, errorListener)
            requestQueue.add(request)
        }
    }

    private suspend fun getShortsContentFromWebSdk(index: Int): Page {
        val screenSdk = getScreenSdk()
        val adRequestData = addApiParametersToRequestUseCase.generateAdRequestData()
        // Suspends inside the SDK, and any exception it throws passes straight up through
        // fetchContents.
        val response = screenSdk.getShortsAd(adRequestData, index)
        val shortsContent = mutableListOf<ShortsContent>()
        response.shorts.forEach {
            it.toShortsContentFromScreenAd()?.let { shortsContent.add(it) }
        }
        // Like the Volley path, it passes the last-page flag and trigger index through unchanged.
        return Page(shortsContent, response.isLastPage, response.callTriggerIndex)
    }

    private fun getScreenSdk(): ScreenSdk {
        return screenSdkLazy.value
    }
}
