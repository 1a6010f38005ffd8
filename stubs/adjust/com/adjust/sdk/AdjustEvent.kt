// Stand-in for com.adjust.sdk.AdjustEvent (Adjust SDK, not served by Maven Central).
package com.adjust.sdk

class AdjustEvent(val eventToken: String) {
    val callbackParameters = LinkedHashMap<String, String>()

    fun addCallbackParameter(key: String, value: String?) {
        if (value != null) callbackParameters[key] = value
    }
}
