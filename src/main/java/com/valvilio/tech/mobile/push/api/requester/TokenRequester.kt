/*
 * Fetches an access token. getAccessToken builds a GetAccessTokenRequest whose path and form
 * fields depend on the member type. It posts that request through the configured OkHttp client,
 * with the exchange token as the Authorization header, and returns access_token from the JSON
 * reply. All settings are copied from a Builder once, at construction.
 */
package com.valvilio.tech.mobile.push.api.requester

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.valvilio.tech.mobile.push.api.RequestUtils
import com.valvilio.tech.mobile.push.model.MemberType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Token api requester to do request by using request and response objects.
 */
internal class TokenRequester(builder: TokenRequester.Builder) {

    private val okHttpClient: OkHttpClient? = builder.okHttpClient
    val domain: String = builder.domain
    private val exchangeToken: String? = builder.exchangeToken
    val memberType: MemberType = builder.memberType

    class Builder {
        var exchangeToken: String? = null
        var okHttpClient: OkHttpClient? = null
        var domain: String = "https://gateway-api.example"
        var memberType: MemberType = MemberType.NON_MEMBER
    }

    companion object {
        /**
         * To get builder.
         *
         * @return [TokenRequester.Builder] instance.
         */
        fun builder() = TokenRequester.Builder()
    }

    /**
     * Executes the access token request and returns the access token.
     *
     * @return [String] access token.
     */
    fun getAccessToken(): String {
        val request = GetAccessTokenRequest(this)
        // Non-members use the OAuth2 client-credentials grant, while members post an empty form to
        // a separate endpoint.
        if (memberType == MemberType.NON_MEMBER) {
            request.setUrlPath("pnp/non-member/register-android/oauth2/token")
            request.setBodyParam("grant_type", "client_credentials")
        } else {
            request.setUrlPath("pnp/member/register-android/access_token")
        }

        // A null or empty exchange token throws IllegalArgumentException before any network call
        // is made.
        if (exchangeToken == null || exchangeToken.isEmpty()) {
            throw IllegalArgumentException(
                "Specify valid exchange token, it should not be null or empty"
            )
        }

        val response = okHttpClient?.let { client ->
            val requestBuilder = Request.Builder()
                .url(request.getUrl())
                .method("POST", request.getFormBody())
                .addHeader("Authorization", exchangeToken)

            // Running the call through FirebasePerfOkHttpClient lets Firebase Performance record
            // it, and the call blocks the calling thread.
            FirebasePerfOkHttpClient.execute(client.newCall(requestBuilder.build()))
        }
        // With no client or no response body, the text falls back to "{}", so getString throws
        // JSONException unless checkError throws first.
        val body: String = response?.body?.string() ?: "{}"

        // parse the result.
        val resultJson = JSONObject(body)

        RequestUtils.checkError(resultJson)

        return resultJson.getString("access_token")
    }
}
