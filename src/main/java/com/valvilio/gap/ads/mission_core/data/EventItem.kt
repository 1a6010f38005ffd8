/*
 * Holds one event with its key, app code, client time and extra string fields.
 */
package com.valvilio.gap.ads.mission_core.data

import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule

/**
 * Because extra is a constructor property, equals and hashCode include it and change after
 * addExtra.
 */
data class EventItem(
    val eventKey: String,
    val appCode: String,
    val clientTimestamp: Long,
    private val extra: MutableMap<String, String> = mutableMapOf<String, String>()
) {
    fun addExtra(key: String, value: String) {
        extra[key] = value
    }

    /**
     * Returns the live map as read-only, so later addExtra calls show through it.
     */
    fun getExtra(): Map<String, String> {
        return extra
    }

    companion object {
        fun createItem(eventKey: String): EventItem {
            // Uses RewardSDKApiInfoModule's app code and the current epoch milliseconds.
            return EventItem(eventKey, RewardSDKApiInfoModule.appCode, System.currentTimeMillis())
        }
    }
}
