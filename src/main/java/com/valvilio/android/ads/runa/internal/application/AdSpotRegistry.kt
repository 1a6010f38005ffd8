/*
 * Keeps one shared, process-wide set of ad spot IDs: registering marks an ID as present, and the
 * lookup and removal calls report whether it is there.
 */
package com.valvilio.android.ads.runa.internal.application

import com.valvilio.android.ads.core.lang.SingletonHolder
import java.util.HashMap

internal class AdSpotRegistry private constructor() {

    companion object : SingletonHolder<AdSpotRegistry>(::AdSpotRegistry)
    private val spots = HashMap<String, Boolean>()

    fun register(adSpotID: String) {
        spots[adSpotID] = true
    }

    /**
     * Returns false and changes nothing when the ID was never registered.
     */
    fun unregister(adSpotID: String): Boolean {
        if (spots.containsKey(adSpotID)) {
            spots.remove(adSpotID)
            return true
        }
        return false
    }

    fun isRegistered(adSpotID: String): Boolean = spots.containsKey(adSpotID)
}
