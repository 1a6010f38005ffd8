/*
 * Wraps an ad gateway HTTP API: it fetches ad lists, single ads, shorts pages and shorts points
 * info, and adds or removes favorites. Each method joins baseUrl with a path and sends the request
 * through one lazily built client, mostly with a bearer token. Any non-2xx status becomes an
 * exception: AdServerException, or FavoriteException for favorites. The client keeps cookies in
 * sharedCookiesStorage, and getSingleAd calls injectCookies before its request. All methods except
 * getAdList switch to Dispatchers.IO; getAdList runs in the caller's context.
 */
package jp.co.valvilio.sps.web.api

import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import jp.co.valvilio.sps.web.Platform
import jp.co.valvilio.sps.web.getPlatform
import jp.co.valvilio.sps.web.installSharedUserAgent
import jp.co.valvilio.sps.web.injectCookies
import jp.co.valvilio.sps.web.sharedCookiesStorage
import jp.co.valvilio.sps.web.model.ads.AdErrorResponseBody
import jp.co.valvilio.sps.web.model.ads.AdRequestData
import jp.co.valvilio.sps.web.model.ads.GenericAd
import jp.co.valvilio.sps.web.model.ads.GenericShortsResult
import jp.co.valvilio.sps.web.model.ads.ShortsPointsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class AdGatewayApi {

    /**
     * Resolved once when the instance is created and reused for every base URL.
     */
    private val platform: Platform = getPlatform()

    /**
     * A getter, so the URL is rebuilt from platform.apiEnvironment's prefix each time a request
     * starts rather than being stored.
     */
    private val baseUrl: String
        get() = "https://${platform.apiEnvironment.subdomainPrefix()}ad-gateway.api.example"

    /**
     * Built on the first request and then shared by every method of this instance.
     */
    private val httpClient: HttpClient by lazy {
        HttpClient {
            install(ContentNegotiation) {
                json(json = Json {
                    prettyPrint = true
                    isLenient = true
                    // With ignoreUnknownKeys, a response carrying fields the model classes lack
                    // still decodes; isLenient also accepts JSON that is not strictly formatted.
                    ignoreUnknownKeys = true
                })
            }

            install(HttpCookies) {
                // Cookies go to sharedCookiesStorage rather than a store owned by this client, so
                // they are kept in that shared object.
                storage = sharedCookiesStorage
            }

            installSharedUserAgent(this)
        }
    }

    // Query parameters shared by the ad list and single ad requests
    private fun addCommonParams(builder: URLBuilder, data: AdRequestData) {
        // Platform, app version and OS version are always sent; each optional value is appended
        // only when non-null. For example, a null latitude leaves out lat entirely instead of
        // sending an empty value.
        builder.parameters.append("plt", data.platform)
        builder.parameters.append("spsVer", data.appVersion.toString())
        builder.parameters.append("osVer", data.osVersion.toString())
        data.latitude?.let {
            builder.parameters.append("lat", it.toString())
        }
        data.longitude?.let {
            builder.parameters.append("lng", it.toString())
        }
        data.adId?.let {
            builder.parameters.append("osAdId", it)
        }
        data.language?.let {
            builder.parameters.append("language", it.value)
        }
    }

    /**
     * With add true it POSTs and with add false it DELETEs the same JSON body {"id": id}. It
     * returns Unit on any 2xx status and otherwise throws FavoriteException with the raw status
     * code.
     */
    suspend fun favorite(
        accessToken: String,
        add: Boolean,
        id: String
    ) = withContext(Dispatchers.IO) {
        // A local class that exists only to serialize the request body through ContentNegotiation.
        @Serializable
        data class FavoriteData(
            val id: String,
        )

        val url = baseUrl + "/favorites"
        if (add) {
            val response = httpClient.post(url) {
                contentType(ContentType.Application.Json)
                setBody(FavoriteData(id = id))
                headers {
                    append("Authorization", "Bearer $accessToken")
                }
            }
            if (response.status.isSuccess()) return@withContext
            // Only 404, 409 and 429 get specific messages; every other failing status becomes
            // "service error" with its own code.
            when (response.status.value) {
                404 -> throw FavoriteException(404, "favorite does not exist")
                409 -> throw FavoriteException(409, "favorite already exists")
                429 -> throw FavoriteException(429, "api rate limit exceeded")
                else -> throw FavoriteException(response.status.value, "service error")
            }
        } else {
            // The DELETE also carries a JSON body, because the id travels in the body rather than
            // in the path.
            val response = httpClient.delete(url) {
                contentType(ContentType.Application.Json)
                setBody(FavoriteData(id = id))
                headers {
                    append("Authorization", "Bearer $accessToken")
                }
            }
            if (response.status.isSuccess()) return@withContext
            // The mapping is the same as in the add branch, so a 409 on removal still reads
            // "favorite already exists".
            when (response.status.value) {
                404 -> throw FavoriteException(404, "favorite does not exist")
                409 -> throw FavoriteException(409, "favorite already exists")
                429 -> throw FavoriteException(429, "api rate limit exceeded")
                else -> throw FavoriteException(response.status.value, "service error")
            }
        }
    }


    /**
     * Returns the ads field of the decoded list, which may be null. The path comes from type.path.
     */
    suspend fun getAdList(accessToken: String?, data: AdRequestData, type: AdListType): List<GenericAd>? {
        val url = baseUrl + type.path
        val resp = httpClient.get(url) {
            this.url {
                addCommonParams(this, data)
            }
            headers {
                // Guest home list is requested without authorization
                if (type != AdListType.HomeGuest) {
                    append("Authorization", "Bearer $accessToken")
                }
            }
        }
        if (!resp.status.isSuccess()) {
            // The AdServerException thrown here is not caught, because the catch matches only
            // NoTransformationFoundException. The fallback to the HTTP status description runs
            // only when the error body cannot be decoded for the response's content type.
            try {
                throw AdServerException(resp.status.value, resp.body<AdErrorResponseBody>().error)
            } catch (e: NoTransformationFoundException) {
                throw AdServerException(resp.status.value, resp.status.description)
            }
        }
        return resp.body<GenericAdList>().ads
    }

    /**
     * Sends only plt and page, not the common parameters used by the list and single ad requests.
     */
    suspend fun getShortsAd(accessToken: String, data: AdRequestData, page: Int) = withContext(Dispatchers.IO) {
        val url = baseUrl + "/shorts"
        val resp = httpClient.get(url) {
            this.url {
                parameters.append("plt", data.platform)
                parameters.append("page", page.toString())
            }
            headers {
                append("Authorization", "Bearer $accessToken")
            }
        }
        if (!resp.status.isSuccess()) {
            try {
                throw AdServerException(resp.status.value, resp.body<AdErrorResponseBody>().error)
            } catch (e: NoTransformationFoundException) {
                throw AdServerException(resp.status.value, resp.status.description)
            }
        }
        return@withContext resp.body<GenericShortsResult>()
    }

    /**
     * Needs no query parameters; only the bearer token identifies what to return.
     */
    suspend fun getShortsPointsInfo(accessToken: String) = withContext(Dispatchers.IO) {
        val url = baseUrl + "/shorts/points"
        val resp = httpClient.get(url) {
            headers {
                append("Authorization", "Bearer $accessToken")
            }
        }
        if (!resp.status.isSuccess()) {
            try {
                throw AdServerException(resp.status.value, resp.body<AdErrorResponseBody>().error)
            } catch (e: NoTransformationFoundException) {
                throw AdServerException(resp.status.value, resp.status.description)
            }
        }
        return@withContext resp.body<ShortsPointsInfo>()
    }

    suspend fun getSingleAd(
        accessToken: String,
        type: DeliveryType,
        data: AdRequestData
    ) = withContext(Dispatchers.IO) {
        // Called before the request is built, so whatever it prepares from data is in place when
        // the GET is sent.
        injectCookies(data)
        val url = baseUrl + "/ads/lock"
        val resp = httpClient.get(url) {
            this.url {
                addCommonParams(this, data)
                // Added after the common parameters, so a single ad request carries everything a
                // list request sends plus the delivery type.
                parameters.append("deliveryType", type.value)
            }
            headers {
                append("Authorization", "Bearer $accessToken")
            }
        }
        if (!resp.status.isSuccess()) {
            try {
                throw AdServerException(resp.status.value, resp.body<AdErrorResponseBody>().error)
            } catch (e: NoTransformationFoundException) {
                throw AdServerException(resp.status.value, resp.status.description)
            }
        }
        // The whole response is decoded as one GenericAd; on failure this line is never reached
        // because the status check has already thrown.
        return@withContext resp.body<GenericAd>()
    }
}
