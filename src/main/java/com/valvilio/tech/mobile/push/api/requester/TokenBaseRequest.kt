/*
 * Collects a token request's URL and form body: callers add path segments and form fields, then
 * read the finished URL and body.
 */
package com.valvilio.tech.mobile.push.api.requester

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal open class TokenBaseRequest(api: TokenRequester) {
    private val urlBuilder: HttpUrl.Builder = api.domain.toHttpUrl().newBuilder()
    private val formBodyBuilder: FormBody.Builder = FormBody.Builder()

    fun setBodyParam(name: String, value: Any) {
        formBodyBuilder.add(name, value.toString())
    }

    fun setUrlPath(urlPath: String) {
        // Slash-separated segments are appended after the domain's existing path.
        urlBuilder.addEncodedPathSegments(urlPath)
    }

    fun getFormBody(): FormBody = formBodyBuilder.build()
    fun getUrl(): String = urlBuilder.toString()
}
