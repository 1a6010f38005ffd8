/*
 * Records per-ad favorite flags in a synchronized map from ad ID to a detail map, whose
 * AdStatusCacheMap backing clears every entry once the calendar day changes.
 */
package jp.co.valvilio.slide.common.ads

import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps track of ads' favorite status.
 */
@Singleton
class AdStatusCache @Inject constructor() {

    // Ad's ID --> Status Map
    private val statusCache = Collections.synchronizedMap<Long, MutableMap<String, Any>>(AdStatusCacheMap())

    fun setFavorite(adId: Long, favorite: Boolean) {
        val detailMap = statusCache[adId] ?: mutableMapOf()
        detailMap["favorite"] = favorite
        statusCache[adId] = detailMap
    }

    fun getFavorite(adId: Long): Boolean? {
        val adDetails = statusCache[adId]
        // Null if the ad is unknown or its flag is not a Boolean.
        return if (adDetails != null) adDetails["favorite"] as? Boolean else null
    }
}
