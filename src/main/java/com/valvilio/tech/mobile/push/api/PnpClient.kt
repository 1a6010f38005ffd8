package com.valvilio.tech.mobile.push.api

import com.valvilio.tech.mobile.push.model.FilterType
import com.valvilio.tech.mobile.push.model.GetDenyTypeResult
import com.valvilio.tech.mobile.push.model.MemberType
import java.util.Date
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * REST API client for deny type and notification history management.
 */
internal class PnpClient(builder: Builder) {

    val okHttpClient: OkHttpClient?
    val domain: String
    val clientId: String?
    val clientSecret: String?
    var accessToken: String?
    val deviceId: String?
    var userId: String?
    var clientType: String
    var memberType: MemberType

    /**
     * Builder values are copied once. The var fields can change afterwards and only affect
     * requests created after the change.
     */
    init {
        okHttpClient = builder.okHttpClient
        domain = builder.domain
        clientId = builder.clientId
        clientSecret = builder.clientSecret
        accessToken = builder.accessToken
        deviceId = builder.deviceId
        userId = builder.userId
        clientType = builder.clientType
        memberType = builder.memberType
    }

    /**
     * A null or empty token throws before any network call, for every client type. The result is
     * null only when okHttpClient is null.
     */
    fun execute(request: PnpBaseRequest): Response? {
        if (!accessToken.isNullOrEmpty()) {
            val okRequestBuilder = Request.Builder()
            okRequestBuilder.url(request.getUrl())
            okRequestBuilder.method(request.getMethod(), request.getFormBody())
            if (clientType == "apic" && accessToken != null) {
                // The raw token is the header value, with no scheme prefix; rae clients carry it
                // in the body instead.
                okRequestBuilder.addHeader("Authorization", accessToken!!)
            }
            return okHttpClient?.newCall(okRequestBuilder.build())?.execute()
        } else {
            throw IllegalArgumentException("Specify valid access token, it should not be null or empty")
        }
    }

    fun getDenyType(): GetDenyTypeResult {
        val request: PnpBaseRequest = GetDenyTypeRequest(this)
        // rae uses a fixed dated path; other client types put memberType.type into the path.
        if (clientType == "rae") {
            request.setUrlPath("engine/api/PNPAndroid/CheckDenyType/20160301")
        } else {
            val url = "pnp/${memberType.type}/check-denytype-android/api/denytype/android"
            request.setUrlPath(url)
        }
        // userid is added after the credentials, so it follows them in the form body.
        if (userId != null) {
            request.setBodyParam("userid", userId)
        }
        val response = execute(request)
        // string() reads the body once. A missing body becomes "{}", which passes checkError.
        val responseResult = response?.body?.string() ?: "{}"
        val responseJson = JSONObject(responseResult)
        RequestUtils.checkError(responseJson)
        return GetDenyTypeResult(responseJson)
    }

    fun setDenyType(pushFilter: Map<String, FilterType>) {
        val request: PnpBaseRequest = SetDenyTypeRequest(this)
        if (clientType == "rae") {
            request.setUrlPath("engine/api/PNPAndroid/UpdateDenyType/20160301")
        } else {
            val url = "pnp/${memberType.type}/update-denytype-android/api/denytype/android"
            request.setUrlPath(url)
        }

        // Build format, i.e. key1=value1&key2=value2
        val formatBuilder = StringBuilder()
        // Example: entries a→1 and b→0 give "a=1&b=0", in the map's iteration order. An empty map
        // sends an empty pushtype. FormBody encodes the whole string as one field.
        pushFilter.forEach {
            if (formatBuilder.isNotEmpty()) {
                formatBuilder.append('&')
            }
            formatBuilder.append(it.key).append('=').append(it.value.value)
        }
        request.setBodyParam("pushtype", formatBuilder.toString())

        if (userId != null) {
            request.setBodyParam("userid", userId)
        }

        val response = execute(request)
        val responseResult = response?.body?.string() ?: "{}"
        val responseJson = JSONObject(responseResult)
        RequestUtils.checkError(responseJson)
    }

    /**
     * Marks the notification history matching the given filter as read.
     *
     * @param requestId The target push request ID. This argument can be null.
     * @param pushType filter to set the user's read flag.
     * This argument can be omitted, specify null.
     * @param registerDateStart Specify the start time when you specify the period to set the read flag.
     * This argument can be omitted, specify null.
     * @param registerDateEnd Specify the end time when you specify the period to set the read flag.
     * This argument can be omitted, specify null.
     */
    fun setHistoryStatusRead(
        requestId: String?,
        pushType: String?,
        registerDateStart: Date?,
        registerDateEnd: Date?
    ) {
        // Read and unread differ only in the boolean passed third.
        val request: PnpBaseRequest = SetHistoryStatusRequest(
            this,
            requestId,
            true,
            pushType,
            registerDateStart,
            registerDateEnd
        )

        val response = execute(request)
        val responseResult = response?.body?.string() ?: "{}"
        val responseJson = JSONObject(responseResult)
        RequestUtils.checkError(responseJson)
    }

    /**
     * Marks the notification history matching the given filter as unread.
     *
     * @param requestId The target push request ID. This argument can be null.
     * @param pushType filter to set the user's read flag.
     * This argument can be omitted, specify null.
     * @param registerDateStart Specify the start time when you specify the period to set the read flag.
     * This argument can be omitted, specify null.
     * @param registerDateEnd Specify the end time when you specify the period to set the read flag.
     * This argument can be omitted, specify null.
     */
    fun setHistoryStatusUnread(
        requestId: String?,
        pushType: String?,
        registerDateStart: Date?,
        registerDateEnd: Date?
    ) {
        val request: PnpBaseRequest = SetHistoryStatusRequest(
            this,
            requestId,
            false,
            pushType,
            registerDateStart,
            registerDateEnd
        )

        val response = execute(request)
        val responseResult = response?.body?.string() ?: "{}"
        val responseJson = JSONObject(responseResult)
        RequestUtils.checkError(responseJson)
    }

    /**
     * The defaults are the rae client type, a non-member and the preset domain, unless
     * overwritten.
     */
    class Builder {
        var okHttpClient: OkHttpClient? = null
        var domain: String = "https://pnp-api.example"
        var clientId: String? = null
        var clientSecret: String? = null
        var accessToken: String? = null
        var deviceId: String? = null
        var userId: String? = null
        var clientType: String = "rae"
        var memberType: MemberType = MemberType.NON_MEMBER

        /**
         * Only these four fields are required; accessToken may stay null here and is checked in
         * execute.
         */
        fun build(): PnpClient {
            if (okHttpClient == null) {
                throw IllegalArgumentException("OkHttpClient not set")
            }
            if (clientId == null) {
                throw IllegalArgumentException("Client-Id not set")
            }
            if (clientSecret == null) {
                throw IllegalArgumentException("Client-Secret not set")
            }
            if (deviceId == null) {
                throw IllegalArgumentException("Device-Id not set")
            }
            return PnpClient(this)
        }
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
