/*
 * Loads search-screen content from a remote source over one of two paths, chosen by the useWebSdk
 * config flag. With the flag off, it fills a request builder through the parameters use case,
 * copies its values into Volley request settings and waits in a suspended coroutine until a Volley
 * listener resumes it; each ad is mapped to a SearchContent subtype by its template. With the flag
 * on, it asks the ScreenSdk for a search ad list and maps each item through SearchContentDto. Both
 * paths run on Dispatchers.IO and report failures as Result.Error with an empty list.
 */
package jp.co.valvilio.slide.feature.search.data.remote

import com.android.volley.RequestQueue
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.generic.ads.model.TemplateData
import jp.co.valvilio.api.sps.generic.ads.model.type.GenericAdTemplate
import jp.co.valvilio.api.sps.generic.ads.request.GenericSearchAdListRequest
import jp.co.valvilio.api.sps.generic.ads.response.GenericAdListResult
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.domain.AddApiParametersToRequestUseCase
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.search.common.toTokyoLocalDateTime
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.sps.web.ScreenSdk
import jp.co.valvilio.sps.web.api.AdListType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import javax.inject.Inject
import javax.inject.Provider
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SearchSpsApi @Inject constructor(
    private val requestQueue: RequestQueue,
    private val addApiParametersUseCase: AddApiParametersToRequestUseCase,
    private val appConfigHolder: AppConfigHolder,
    screenSdkProvider: Provider<ScreenSdk>,
) : SearchRemoteDataSource {

    /**
     * The ScreenSdk is taken from the provider only on first access, and only the web SDK path
     * reads it, so the Volley path never creates it.
     */
    private val screenSdkLazy = lazy { screenSdkProvider.get() }
    private val screenSdk by screenSdkLazy

    override suspend fun fetch(): Result<List<SearchContent>, Throwable?> = withContext(Dispatchers.IO) {
        if (!appConfigHolder.useWebSdk) {
             // The coroutine stays suspended until one of the two Volley listeners calls resume;
             // each outcome must resume exactly once, because a second resume throws
             // IllegalStateException.
             return@withContext suspendCoroutine { cont ->
                 val builder = GenericSearchAdListRequest.Builder()
                 // runBlocking holds this IO thread until the use case has filled the builder,
                 // because the cookie, user agent, platform, ad id and version are read from it on
                 // the next lines.
                 runBlocking {
                     addApiParametersUseCase(builder)
                 }
                 // Request settings are built from the parameters collected in the builder
                 val settings = BaseRequest.Settings(
                     0,
                     SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_GENERIC_AD_SEARCH),
                 )
                 // Cookie and User-Agent headers are added only when the builder holds a value; a
                 // null leaves the header out.
                 builder.cookie?.let { settings.setHeader("Cookie", it) }
                 builder.userAgent?.let { settings.setHeader("User-Agent", it) }
                 // plt and spsVer are always sent, while osAdId is added only when present.
                 settings.setGetParam("plt", builder.platformType.platform)
                 builder.osAdId?.let { settings.setGetParam("osAdId", it) }
                 settings.setGetParam("spsVer", builder.spsVersion.toString())
                 settings.setHeader("X-Screen-Platform", "Android")
                 val request = GenericSearchAdListRequest(
                     settings,
                     { response: GenericAdListResult ->
                         val contents = mutableListOf<SearchContent>()
                         // Start and end strings are parsed as ISO instants and converted to Tokyo
                         // local date-times before mapping.
                         response.ads.forEach { ad ->
                             val startTime = Instant.parse(ad.startDateTime).toTokyoLocalDateTime()
                             val endTime = Instant.parse(ad.endDateTime).toTokyoLocalDateTime()
                             // The template decides which SearchContent subtype is built, and each
                             // cast expects templateData to match that template; any other
                             // template yields null.
                             val content = when (ad.template) {
                                 GenericAdTemplate.RankTiles -> {
                                     val data = ad.templateData as TemplateData.RankTiles
                                     SearchContent.RankTiles(
                                         tilesList = data.tiles,
                                         logoImageUrl = data.logoImageUrl,
                                         logoLpUrl = data.logoLp,
                                         logoText = data.logoText,
                                         label = data.label,
                                         itemsPerRow = data.itemsPerRow,
                                         rankingDate = data.rankingDate,
                                         action = data.action,
                                         contentStartTime = startTime,
                                         contentExpiryTime = endTime,
                                         adId = ad.id,
                                         genericServerTracking = ad.serverTracking
                                     )
                                 }
                                 GenericAdTemplate.SimpleWeb -> {
                                     val data = ad.templateData as TemplateData.SimpleWeb
                                     SearchContent.Web(
                                         label = data.label,
                                         contentUrl = data.contentUrl,
                                         webviewClickAction = data.webviewClickAction,
                                         contentStartTime = startTime,
                                         contentExpiryTime = endTime,
                                         adId = ad.id,
                                         genericServerTracking = ad.serverTracking
                                     )
                                 }
                                 GenericAdTemplate.ScreenDisplay -> {
                                     val data = ad.templateData as TemplateData.ScreenDisplay
                                     SearchContent.OgpHero(
                                         imageUrl = data.imageUrl,
                                         lpUrl = data.lpUrl,
                                         text = data.text,
                                         action = data.action,
                                         contentStartTime = startTime,
                                         contentExpiryTime = endTime,
                                         adId = ad.id,
                                         genericServerTracking = ad.serverTracking
                                     )
                                 }
                                 else -> null
                             }
                             // Ads with unsupported templates are dropped, so three ads with one
                             // unknown template give a two-item list.
                             if (content != null) {
                                 contents.add(content)
                             }
                         }
                         // A response with no ads, or with no supported ones, resumes with an
                         // Error whose cause is null instead of an empty Success.
                         if (contents.isNotEmpty()) {
                             cont.resume(Result.Success(contents))
                         } else {
                              cont.resume(Result.Error(null, emptyList()))
                         }
                     },
                     { error ->
                         cont.resume(Result.Error(error, emptyList()))
                     }
                 )
                 // Adding the request to the queue starts it; the listeners above run later and
                 // resume the coroutine.
                 this@SearchSpsApi.requestQueue.add(request)
             }
        } else {
            try {
                // Request data comes from the same use case as the Volley path, and the list type
                // restricts results to search ads.
                val response = screenSdk.getAdList(
                    adRequest = addApiParametersUseCase.generateAdRequestData(),
                    listType = AdListType.Search,
                )
                // Items that toSearchContent maps to null are skipped, and unlike the Volley path
                // an empty list here is still a Success.
                Result.Success(response.mapNotNull { SearchContentDto.toSearchContent(it) })
            } catch (ex: Exception) {
                // Any Exception from building the request, the SDK call or the mapping becomes an
                // Error carrying that exception and an empty list.
                Result.Error(ex, emptyList())
            }
        }
    }
}
