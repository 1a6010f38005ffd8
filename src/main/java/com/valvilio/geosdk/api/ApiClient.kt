/*
 * Builds a Retrofit client for one of two backends, picked by apiType and the staging setting, and
 * runs calls on it with optional retries. The constructor chooses a base URL and auth token,
 * collects fixed headers that an OkHttp interceptor adds to each request, optionally logs bodies
 * and registers Moshi adapters. It then creates three API proxies and a RetrofitRequestExecutor
 * that share one Retrofit instance. Callers pass a Call to executeRequest, which runs it, retries
 * server errors with backoff when asked, and turns failures into GeoSdkException.
 */
package com.valvilio.geosdk.api

import android.os.Build
import com.valvilio.geosdk.AuthenticationStore
import com.valvilio.geosdk.data.ApiDataHolder
import com.valvilio.geosdk.data.GeofenceAdapter
import com.valvilio.geosdk.data.JsonStringJsonAdapterFactory
import com.valvilio.geosdk.data.PayloadAdapter
import com.valvilio.geosdk.exception.GeoSdkException
import com.valvilio.geosdk.util.GeoSDKUtil
import com.valvilio.tech.mobile.sdkutils.AppInfo
import com.valvilio.tech.mobile.sdkutils.network.addHeaderInterceptor
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.math.pow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.HttpLogger

@Suppress("TooManyFunctions")
internal class ApiClient(
    apiType: String,
    rasAppId: String,
    subscriptionKey: String,
    withDataLogging: Boolean
) {

    val dataIngestionApi: DataIngestionApi
    val geofenceUpdateApi: GeofenceUpdateApi
    val geofenceFetchApi: GeofenceFetchApi
    val requestExecutor: RetrofitRequestExecutor

    init {
        // Only the two apiType branches below assign this, so any other apiType leaves it unset
        // and reading it in the Retrofit builder throws UninitializedPropertyAccessException.
        lateinit var baseUrl: String
        var apiKey = "Bearer "
        val headers: MutableList<Pair<String, String>> = mutableListOf(
            "appId" to rasAppId,
            "subKey" to subscriptionKey
        )

        // The geofence branch sends the token with a "Bearer " prefix plus a Csrf-Token header,
        // while the ingest branch replaces apiKey with the stored token as-is, with no prefix.
        when (apiType) {
            "geofence" -> {
                baseUrl = if (GeoSDKUtil.geoSDKEnv.equals("staging", true)) {
                    apiKey = "Bearer ${AuthenticationStore().stagingGeofenceAuthToken()}"
                    "https://stg-geofence.api.geoplatform.example/"
                } else {
                    apiKey = "Bearer ${AuthenticationStore().geofenceAuthToken()}"
                    "https://geofence.api.geoplatform.example/"
                }
                headers.add("Csrf-Token" to "nocheck")
            }
            "ingest" -> {
                if (GeoSDKUtil.geoSDKEnv.equals("staging", true)) {
                    baseUrl = "https://stg-ingest.api.geoplatform.example/"
                    apiKey = AuthenticationStore().stagingIngestionAuthToken()
                } else {
                    baseUrl = "https://ingest.api.geoplatform.example/"
                    apiKey = AuthenticationStore().ingestionAuthToken()
                }
            }
        }

        headers.apply {
            add("Authorization" to apiKey)
            val appInfo = AppInfo.instance
            add("appName" to appInfo.name)
            // The appVersion header is sent only when AppInfo has a non-null version.
            appInfo.version?.let { add("appVersion" to it) }
            add("deviceModel" to Build.MODEL)
            add("deviceOS" to Build.VERSION.RELEASE)
            add("sdkVersion" to "3.1.2")
            add("sdkName" to "GeoSDK")
        }

        val okHttpClientBuilder = OkHttpClient.Builder()
        // The list is spread as a vararg so every collected pair goes to the header interceptor.
        okHttpClientBuilder.addHeaderInterceptor(*headers.toTypedArray())

        val loggingInterceptor = HttpLoggingInterceptor(HttpLogger())
        // BODY logs the headers and bodies of every exchange, and NONE turns logging off.
        loggingInterceptor.level =
            if (withDataLogging) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

        okHttpClientBuilder.addInterceptor(loggingInterceptor)

        val okHttpClient = okHttpClientBuilder.build()

        // Moshi tries the earlier adapters first, so the custom adapters take precedence and the
        // reflective KotlinJsonAdapterFactory only handles the remaining types, such as
        // DataErrorResponse, which has no generated adapter.
        val moshi = Moshi.Builder()
            .add(JsonStringJsonAdapterFactory())
            .add(PayloadAdapter())
            .add(GeofenceAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()

        val retrofit = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .build()

        this.requestExecutor = RetrofitRequestExecutor(retrofit)
        this.dataIngestionApi = retrofit.create(DataIngestionApi::class.java)
        this.geofenceFetchApi = retrofit.create(GeofenceFetchApi::class.java)
        this.geofenceUpdateApi = retrofit.create(GeofenceUpdateApi::class.java)
    }

    internal interface ErrorResponse {
        val message: String?
    }

    @JsonClass(generateAdapter = true)
    internal data class HttpErrorResponse(
        val status: String,
        override val message: String?,
        val data: DataErrorResponse? = null
    ) : ErrorResponse

    @JsonClass(generateAdapter = true)
    internal data class AuthErrorResponse(
        val data: DataErrorResponse,
        override val message: String?
    ) : ErrorResponse

    internal data class DataErrorResponse(
        val error: String
    )

    internal class GeoSdkHttpException(response: Response<*>, val errorMessage: String) : HttpException(response)

    class RetrofitRequestExecutor(
        private val retrofit: Retrofit
    ) {

        companion object {
            /**
             * HttpException.message() is the HTTP status text, so a 404 "Not Found" with no parsed
             * message gives "Not Found: No error message provided by server."
             */
            fun formatHttpError(response: Response<*>, messageBody: String?): String =
                GeoSdkHttpException(response, messageBody ?: "No error message provided by server.").let {
                    "${it.message()}: ${it.errorMessage}"
                }
        }

        suspend fun executeRequest(
            call: Call<*>,
            withDataRetry: Boolean
        ): Any? {
            // Every failure except cancellation, including a GeoSdkException from below, is
            // rewrapped, so callers always see the "Found some problem, " prefix.
            return try {
                // The first attempt starts with no previous response and a retry count of 0.
                retryExponentialBackoff(call, null, 0, withDataRetry)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                throw GeoSdkException("Found some problem, ${ex.message}")
            }
        }

        private suspend fun retryExponentialBackoff(
            call: Call<*>,
            originalResponse: Response<*>?,
            retryCount: Int,
            withDataRetry: Boolean
        ): Any? {
            val internalServerErrorCodeList: Set<Int> = setOf(500, 502, 503, 504, 522, 524)
            // On a retry, a previous failure whose code is not in this list is thrown from its own
            // error body here, after the backoff delay has already passed, without running the
            // call again.
            if (originalResponse != null && !internalServerErrorCodeList.contains(originalResponse.code())) {
                throwForResponse(originalResponse)
            }

            // This is a blocking execute on the coroutine's thread, and a Call can run only once,
            // which is why each retry uses a clone.
            val callResponse = call.execute()

            if (callResponse.isSuccessful) {
                // A successful response with a null body, such as a 204, is still reported as an
                // error.
                return callResponse.body() ?: throw GeoSdkException("Internal server error")
            }
            // With apiRetry = 3, failures wait 1s, 2s and 4s between attempts, and the fourth
            // failure is thrown because 3 < 3 is false, so there are four attempts in total.
            if (withDataRetry && retryCount < ApiDataHolder.apiRetry) {
                // Exponential backoff of 1s, 2s, 4s...
                delay(1000 * 2.0.pow(retryCount).toLong())
                val cloned = call.clone()
                return retryExponentialBackoff(cloned, callResponse, retryCount + 1, withDataRetry)
            } else {
                throwForResponse(callResponse)
            }
        }

        private fun throwForResponse(response: Response<*>): Nothing {
            // With no error body there is nothing to parse, so a generic message is used.
            val bodyStream = response.errorBody() ?: throw GeoSdkException("Internal server error")
            // Codes 401 and 403 are parsed with the auth error shape and all others with the HTTP
            // error shape. In both cases the top-level message is preferred over data.error. A
            // body that cannot be parsed throws from convert, and executeRequest then wraps that
            // exception.
            val errorMessage = when (response.code()) {
                401, 403 -> {
                    val converter =
                        retrofit.responseBodyConverter<AuthErrorResponse>(
                            AuthErrorResponse::class.java,
                            arrayOfNulls(0)
                        )
                    val errorResponse: AuthErrorResponse? = converter.convert(bodyStream)
                    errorResponse?.message ?: errorResponse?.data?.error
                }
                else -> {
                    val converter =
                        retrofit.responseBodyConverter<HttpErrorResponse>(
                            HttpErrorResponse::class.java,
                            arrayOfNulls(0)
                        )
                    val errorResponse: HttpErrorResponse? = converter.convert(bodyStream)
                    errorResponse?.message ?: errorResponse?.data?.error
                }
            }
            // If neither field is present, errorMessage is null and formatHttpError puts in its
            // default text.
            throw GeoSdkException(formatHttpError(response, errorMessage))
        }
    }
}
