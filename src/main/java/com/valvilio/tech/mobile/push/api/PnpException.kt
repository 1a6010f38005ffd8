/*
 * Carries an API error raised by RequestUtils.checkError: errorCode holds either the "error" field
 * or the non-200 statusCode text, and message holds the matching description.
 */
package com.valvilio.tech.mobile.push.api

import okhttp3.Request
import okhttp3.Response

internal class PnpException(val errorCode: String, override val message: String) :
    Exception() {
    /**
     * Example: "com.valvilio.tech.mobile.push.api.PnpException: bad token, Code: 400".
     */
    override fun toString(): String = super.toString() + ", Code: " + errorCode

    fun getRequest(): Request? = null

    fun getResponse(): Response? = null
}
