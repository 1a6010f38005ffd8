/*
 * Stateless string utilities: building a Base64 header value, pulling fields out of JSON error
 * bodies, URL encoding and making random UUIDs.
 */
package com.valvilio.gap.ads.mission_core.helpers

import android.util.Base64
import com.google.gson.JsonParser
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Date
import java.util.UUID

object StringHelpers {

    @JvmStatic
    fun getAppNameHeaderString(packageName: String): String {
        val today = Date()
        // NO_WRAP keeps the result on one line, as a header value requires; the input is the
        // package name, a dash, then the DateHelper timestamp for the current time.
        return Base64.encodeToString(
            "$packageName-${DateHelper.createYYYYMMDDHHMMSSZ(today)}".toByteArray(),
            Base64.NO_WRAP
        )
    }

    @JvmStatic
    fun getErrorCodeFromJson(str: String): String {
        // A missing errorCode key and non-JSON text both throw inside the try, so every failure
        // comes back as an empty string.
        return try {
            val jsonObj = JsonParser().parse(str).asJsonObject
            jsonObj["errorCode"].asString
        } catch (e: Exception) {
            RewardDebugLog.error("StringHelper", "Parsing error")
            ""
        }
    }

    @JvmStatic
    fun getUUID(): String {
        return UUID.randomUUID().toString()
    }

    @JvmStatic
    fun urlEncode(stringToEncode: String): String {
        return URLEncoder.encode(stringToEncode, "UTF-8")
    }

    fun getValueFromErrorBody(byteArray: ByteArray?, key: String): String? {
        return if (byteArray != null) {
            try {
                val jsonString = String(byteArray)
                val jsonObj = JsonParser().parse(jsonString).asJsonObject
                return jsonObj[key].asString
            } catch (e: Exception) {
                RewardDebugLog.error("StringHelper", "Parsing Error")
                return null
            }
        } else {
            null
        }
    }

    /**
     * Spaces become + and reserved characters are percent-encoded, so "a b&c" gives "a+b%26c"; as
     * a member extension it can only be called within StringHelpers' scope.
     */
    @Throws(UnsupportedEncodingException::class)
    fun String.toUrlEncoded():String{
        return URLEncoder.encode(this, "UTF-8")
    }


}
