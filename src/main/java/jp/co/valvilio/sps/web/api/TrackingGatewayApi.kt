/*
 * Sends authenticated calls to a tracking gateway over HTTP: it reads the terms-of-service status,
 * posts behavior actions, posts KPI events and posts point actions. Each public method switches to
 * Dispatchers.IO, builds its URL from baseUrl and adds a Bearer header. A non-success status is
 * turned into a thrown exception by getExceptionForErrorResponse, and a success is decoded into
 * the return type where there is one. Two HttpClient instances are each created on first use.
 * Behavior posts go through their own client, which has no retry or timeout; every other call
 * shares one client that has both.
 */
package jp.co.valvilio.sps.web.api

import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import jp.co.valvilio.sps.web.applySharedUserAgent
import jp.co.valvilio.sps.web.getPlatform
import jp.co.valvilio.sps.web.common.util.currentTimeSeconds
import jp.co.valvilio.sps.web.model.ads.Language
import jp.co.valvilio.sps.web.model.tracking.TrackingErrorResponseBody
import jp.co.valvilio.sps.web.model.tracking.behavior.BehaviorAction
import jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingModel
import jp.co.valvilio.sps.web.model.tracking.point.PostPointRequestBody
import jp.co.valvilio.sps.web.model.tracking.point.PostPointResponseBody
import jp.co.valvilio.sps.web.model.tracking.tos.TosStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class TrackingGatewayApi {

    private val platform = getPlatform()

    /**
     * This is a getter, so the environment prefix is read again on every call rather than fixed
     * when the object is built.
     */
    private val baseUrl: String
        get() = "https://" + platform.apiEnvironment.urlPrefix() +
                "tracking-gateway.api.screen.valvilio.co.jp"

    /**
     * This client serves getTosStatus, postKpiAction and postPoint.
     */
    private val httpClientLazy = lazy {
        HttpClient {
            install(ContentNegotiation) {
                json(Json {
                    prettyPrint = true
                    isLenient = true
                    ignoreUnknownKeys = true
                    encodeDefaults = true
                    // With this setting, null properties are left out of encoded bodies, for
                    // example a null id in postPoint's request.
                    explicitNulls = false
                })
            }
            install(HttpRequestRetry) {
                // Exceptions, including request timeouts, trigger a retry as well as failed
                // statuses.
                retryOnException(retryOnTimeout = true)
                retryIf { _, response ->
                    // Failed responses are retried, except 401 Unauthorized
                    !response.status.isSuccess() && response.status.value != 401
                }
                // Waits between attempts grow exponentially, so a slow gateway is not hit again at
                // once.
                exponentialDelay()
            }
            install(HttpTimeout) {
                // The limit applies to each attempt, so a call with retries can take longer than
                // 2000 ms in total.
                requestTimeoutMillis = 2000L
            }
            applySharedUserAgent(this)
        }
    }

    /**
     * This client has no retry or timeout. When BehaviorAction subtypes are encoded
     * polymorphically, the subtype name goes into an "action" field instead of the default "type".
     */
    private val httpClientBehaviorLazy = lazy {
        HttpClient {
            install(ContentNegotiation) {
                json(Json {
                    prettyPrint = true
                    isLenient = true
                    ignoreUnknownKeys = true
                    encodeDefaults = true
                    classDiscriminator = "action"
                })
            }
            applySharedUserAgent(this)
        }
    }

    private val httpClient by httpClientLazy
    private val httpClientBehavior by httpClientBehaviorLazy

    suspend fun getTosStatus(authToken: String, locationId: String): TosStatus {
        return withContext(Dispatchers.IO) {
            val url = "$baseUrl/terms_of_services"

            val response = httpClient.get {
                url(url)
                url {
                    parameters.append("locationId", locationId)
                    parameters.append("locale", Language.Japanese.value)
                }
                headers {
                    append("Authorization", "Bearer $authToken")
                }
            }

            if (!response.status.isSuccess()) {
                // Asking for HttpResponse as the body returns this response itself, so the error
                // body can still be decoded inside the helper.
                throw response.body<HttpResponse>().getExceptionForErrorResponse()
            }

            response.body<TosStatus>()
        }
    }

    suspend fun postBehavior(authToken: String, actions: List<BehaviorAction>, spsPlatform: String) {
        return withContext(Dispatchers.IO) {
            @Serializable
            data class Payload(val spsPlatform: String, val actions: List<BehaviorAction>)

            val url = "$baseUrl/tracking/behavior"

            val response = httpClientBehavior.post {
                url(url)
                contentType(ContentType.Application.Json)
                setBody(Payload(spsPlatform, actions))
                headers {
                    append("Authorization", "Bearer $authToken")
                }
            }

            if (!response.status.isSuccess()) {
                throw response.body<HttpResponse>().getExceptionForErrorResponse()
            }
        }
    }

    suspend fun postKpiAction(
        authToken: String, events: ArrayList<KpiTrackingModel.SpsKpiTrackingModel>
    ) {
        return withContext(Dispatchers.IO) {
            val url = "$baseUrl/tracking/kpi"
            // Keys are numbered from 1 in list order. Two events give {"event1": first, "event2":
            // second}, and an empty list sends {"events": {}}.
            val body = events.mapIndexed { index, event -> "event${index + 1}" to event }.toMap()

            val response = httpClient.post {
                url(url)
                contentType(ContentType.Application.Json)
                setBody(mapOf("events" to body))
                headers {
                    append("Authorization", "Bearer $authToken")
                }
            }

            if (!response.status.isSuccess()) {
                throw response.body<HttpResponse>().getExceptionForErrorResponse()
            }
        }
    }

    suspend fun postPoint(
        authToken: String, action: String, id: String?, spsPlatform: String
    ): PostPointResponseBody {
        return withContext(Dispatchers.IO) {
            val url = "$baseUrl/tracking/point"
            // Epoch seconds are narrowed to Int for the request body.
            val clientTimestamp = currentTimeSeconds().toInt()
            val body = PostPointRequestBody(spsPlatform, clientTimestamp, action, id)

            val response = httpClient.post {
                url(url)
                contentType(ContentType.Application.Json)
                setBody(body)
                headers {
                    append("Authorization", "Bearer $authToken")
                }
            }

            if (!response.status.isSuccess()) {
                throw response.body<HttpResponse>().getExceptionForErrorResponse()
            }

            response.body<PostPointResponseBody>()
        }
    }

    // Falls back to the HTTP status when the body is not a tracking error body
    private suspend fun HttpResponse.getExceptionForErrorResponse(): Exception {
        try {
            // This needs the error body to decode as TrackingErrorResponseBody.
            val error = body<TrackingErrorResponseBody>()
            val msg = "${error.errorCode}: ${error.error}"
            // A retryable value that is null or false gives UnretryableTrackingException.
            return if (error.retryable == true) {
                RetryableTrackingException(status.value, msg)
            } else {
                UnretryableTrackingException(status.value, msg)
            }
        } catch (_: NoTransformationFoundException) {
        } catch (e: Exception) {
            // Any other decoding failure is returned as-is, so the caller throws that exception
            // instead of a tracking one.
            return e
        }
        // For example, a 503 with an unreadable body gives "503: Service Unavailable".
        return TrackingServerException(status.value, "${status.value}: ${status.description}")
    }
}
