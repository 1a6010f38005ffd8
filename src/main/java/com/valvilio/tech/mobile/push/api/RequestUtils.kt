/*
 * Turns an error-shaped JSON response into a PnpException; a response with neither error fields
 * nor a statusCode, such as "{}", passes.
 */
package com.valvilio.tech.mobile.push.api

import org.json.JSONObject

object RequestUtils {

    @Throws(PnpException::class)
    fun checkError(responseJson: JSONObject) {
        if (responseJson.has("error") && responseJson.has("error_description")) {
            throw PnpException(
                responseJson.optString("error"),
                responseJson.optString("error_description")
            )
        }

        // optInt yields 0 for a non-numeric statusCode, so that case also throws.
        if (responseJson.has(("statusCode")) && responseJson.optInt("statusCode") != 200) {
            throw PnpException(
                responseJson.optString("statusCode"),
                responseJson.optString("errorMessage")
            )
        }
    }
}
