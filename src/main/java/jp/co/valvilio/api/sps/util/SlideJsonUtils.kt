/*
 * Turns an error body in a JSON response into a thrown VolleyError and leaves every other response
 * alone. Each ErrorBodyType names which fields are read and how they are joined into the message.
 * Any missing field makes the org.json getters throw JSONException before a VolleyError is built.
 */
package jp.co.valvilio.api.sps.util

import com.android.volley.VolleyError
import org.json.JSONException
import org.json.JSONObject

object SlideJsonUtils {
    @JvmStatic
    @Throws(VolleyError::class, JSONException::class)
    fun throwOnError(jsonObject: JSONObject, errorBodyType: ErrorBodyType) {
        // A body counts as an error if either key is present. Which key is then read depends only
        // on errorBodyType, not on which key was found.
        if (!jsonObject.has("error") && !jsonObject.has("errors")) {
            return
        }
        when (errorBodyType) {
            ErrorBodyType.SlideLegacy -> {
                // This branch needs the nested "errors" object. A body that has only a top-level
                // "error" ends in JSONException here. As an example, code "E1", error "invalid"
                // and description "bad" give the message "E1 : [invalid] bad".
                val slideError = jsonObject.getJSONObject("errors")
                val errorType: String = slideError.getString("error")
                val errorDescription: String = slideError.getString("error_description")
                val errorCode: String = slideError.getString("error_code")
                throw VolleyError("$errorCode : [$errorType] $errorDescription")
            }
            ErrorBodyType.GenericAd -> {
                val errorType = jsonObject.getString("error")
                val errorDescription = jsonObject.getString("description")
                throw VolleyError(
                    "$errorType : $errorDescription"
                )
            }
            // Both tracking types share one body layout. The retryable value is read as a string
            // and copied into the message unchanged.
            ErrorBodyType.GenericTrackingKpi, ErrorBodyType.GenericTrackingBehavior -> {
                val errorType: String = jsonObject.getString("error")
                val errorCode: String = jsonObject.getString("errorCode")
                val retryable: String = jsonObject.getString("retryable")
                throw VolleyError("$errorCode : $errorType, retryable : $retryable")
            }
            ErrorBodyType.GenericTrackingPoint -> {
                val errorType = jsonObject.getString("error")
                val errorCode = jsonObject.getString("errorCode")
                throw VolleyError(
                    "$errorCode : $errorType"
                )
            }
            // Only the error string becomes the message, with no code or description.
            ErrorBodyType.SpsAccessToken -> {
                val errorType: String = jsonObject.getString("error")
                throw VolleyError(errorType)
            }
        }
    }
}
