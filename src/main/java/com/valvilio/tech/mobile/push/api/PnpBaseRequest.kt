/*
 * Builds one form-encoded POST call for the push API: the client's domain seeds the URL, and the
 * credentials go into the form body at construction. Callers then add a path and further fields,
 * and PnpClient.execute reads getUrl, getMethod and getFormBody to send the request.
 */
package com.valvilio.tech.mobile.push.api

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Base implementation for request.
 *
 * @param api client providing the domain and credentials of the request.
 */
internal open class PnpBaseRequest(api: PnpClient) {

    private val method: String = "POST"
    private val urlBuilder: HttpUrl.Builder = api.domain.toHttpUrl().newBuilder()
    private val formBodyBuilder: FormBody.Builder = FormBody.Builder()

    init {
        if ("POST" == method) {
            setBodyParam("pnpClientId", api.clientId)
            setBodyParam("pnpClientSecret", api.clientSecret)
            setBodyParam("deviceId", api.deviceId)
            // Type "rae" sends access_token as a form field, while other types send
            // responseFormat=json; for "apic", PnpClient adds the token as a header instead.
            if (api.clientType == "rae") {
                setBodyParam("access_token", api.accessToken)
            } else {
                setBodyParam("responseFormat", "json")
            }
        } else {
            setQueryParam("pnpClientId", api.clientId)
            setQueryParam("pnpClientSecret", api.clientSecret)
            setQueryParam("deviceId", api.deviceId)
            if (api.clientType == "rae") {
                setQueryParam("access_token", api.accessToken)
            } else {
                setQueryParam("responseFormat", "json")
            }
        }
    }

    fun setUrlPath(urlPath: String) {
        // The path is split on '/', so "engine/api/PNPAndroid/CheckDenyType/20160301" becomes five
        // segments after the domain.
        urlBuilder.addPathSegments(urlPath)
    }

    fun setQueryParam(name: String, value: Any?) {
        urlBuilder.addQueryParameter(name, value.toString())
    }

    /**
     * value.toString() turns a null value into the text "null".
     */
    fun setBodyParam(name: String, value: Any?) {
        formBodyBuilder.add(name, value.toString())
    }

    fun getFormBody(): FormBody? {
        return if ("POST" == method) formBodyBuilder.build() else null
    }

    fun getMethod(): String {
        return method
    }

    fun getUrl(): String {
        return urlBuilder.toString()
    }

    fun getOriginUrl(): String {
        return urlBuilder.toString()
    }
}
