package com.valvilio.gap.ads.mission_core.helpers

import com.valvilio.gap.ads.common.logger.RewardDebugLog

// Returns the remote string for the key, or an empty string if it is missing
internal fun HashMap<String, String>.getString(key: String): String {
    // Logs every lookup, whether the key is found or not.
    RewardDebugLog.debug("CoreHelper", "get remote string for [$key]")
    return this[key] ?: ""
}

// The same lookup in the two-argument form the portal screens call
@JvmName("getStringOf")
internal fun getString(resources: HashMap<String, String>, key: String): String = resources.getString(key)
