/*
 * Keeps per-id ad flags in one process-wide synchronized map, where each id maps to a small
 * key-value map holding "favorite" and "favorite_count". The backing map drops all entries once
 * the day changes, so values written earlier can read back as absent.
 */
package jp.co.valvilio.slide.common.ads.data

import java.util.Collections

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdStatusCache @Inject constructor() {
    val statusCache: MutableMap<String, MutableMap<String, Any>> =
        Collections.synchronizedMap(AdStatusCacheMap())

    fun getFavorite(genericId: String): Boolean? {
        return statusCache[genericId]
            ?.get("favorite")
            ?.let {
                if (it is Boolean) it
                else null
            }
    }

    fun setFavorite(genericId: String, favorite: Boolean) {
        val map = statusCache[genericId] ?: mutableMapOf()
        map["favorite"] = favorite
        statusCache[genericId] = map
    }

    fun setFavoriteCount(genericId: String, count: Int) {
        val map = statusCache[genericId] ?: mutableMapOf()
        map["favorite_count"] = count
        statusCache[genericId] = map
    }
}
