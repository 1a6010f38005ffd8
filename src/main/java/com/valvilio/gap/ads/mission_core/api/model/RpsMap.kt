/*
 * Extends HashMap with a chainable add and a clone typed as RpsMap.
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.valvilio.gap.ads.common.logger.RewardDebugLog

class RpsMap<K,V> : HashMap<K,V> {
    constructor() : super()

    constructor(m: Map<out K, V>) : super(m)

    /**
     * Returns this map so calls chain, e.g. add("a", 1).add("b", 2) leaves two entries.
     */
    fun add(key: K, value: V): RpsMap<K, V> {
        put(key, value)
        return this
    }

    public override fun clone(): RpsMap<K, V> {
        return try {
            // HashMap.clone copies the entries but shares the key and value objects.
            super.clone() as RpsMap<K,V>
        } catch (e: Exception) {
            RewardDebugLog.error("RewardSDK", "Failed clone")
            RpsMap()
        }
    }
}
