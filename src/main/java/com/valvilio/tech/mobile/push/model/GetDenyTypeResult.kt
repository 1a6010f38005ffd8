package com.valvilio.tech.mobile.push.model

import com.valvilio.tech.mobile.push.PushLogger
import com.valvilio.tech.mobile.push.PushManager
import org.json.JSONException
import org.json.JSONObject

/**
 * The result of getting the deny types.
 *
 * The [GetDenyTypeResult.json] returns the full JSON response.
 * The [GetDenyTypeResult.pushTypes] returns the parsed result of `pushtype`
 * field of [GetDenyTypeResult.json], where
 *
 * * `0 = Acceptable`
 * * `1 = Denied`
 */
data class GetDenyTypeResult(val json: JSONObject) {

    private val pushTypeMap: HashMap<String, FilterType> = HashMap()

    val pushTypes: Map<String, FilterType>
        get() = pushTypeMap

    init {
        // A missing "pushtype" key is reported through errorCallback and logged, and pushTypes
        // stays empty.
        try {
            val pushType = json.getString("pushtype")
            if (pushType.isNotEmpty()) {
                // The text is "&"-separated name=value pairs, e.g. "a=1&b=0&" gives {a: DENY, b:
                // ACCEPT}. Only trailing empty entries are dropped.
                val array = pushType.split("&").dropLastWhile { it.isEmpty() }
                array.forEach {
                    // A non-numeric value keeps 0 and maps to ACCEPT.
                    var value = 0
                    val name = it.substring(0, it.indexOf('='))
                    try {
                        value = it.substring(it.indexOf('=') + 1).toInt()
                    } catch (nfe: NumberFormatException) { }
                    // If a name repeats, the later entry wins.
                    pushTypeMap[name] = FilterType.fromInteger(value)
                }
            }
        } catch (error: JSONException) {
            PushManager.errorCallback?.invoke(PushManager.PnpException("Failed to parse push types", error))
            PushLogger("GetDenyTypeResult").logError(error, "Failed to parse push types");
        }
    }
}
