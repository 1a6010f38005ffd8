package jp.co.valvilio.slide.common.ads

import java.util.Date
import java.util.HashMap
import jp.co.valvilio.slide.common.util.DateUtils

/**
 * A custom map to keep a cache of ad card status.
 *
 * When an item in this cache is accessed, it will check the cacheDate against today; if they differ,
 * the whole cache will be cleared.
 */
internal class AdStatusCacheMap : HashMap<Long, MutableMap<String, Any>>() {

    var cacheDate: Date = DateUtils.getBeginningOfToday()

    override fun get(key: Long): MutableMap<String, Any>? {
        // The day check runs only on a hit; a miss returns null without touching cacheDate.
        if (containsKey(key)) {
            val today = DateUtils.getBeginningOfDay(Date())
            if (cacheDate != today) {
                // On a new day every ad's entry is dropped, not just this key's, so the lookup
                // below returns null.
                clear()
                cacheDate = today
            }
        }

        return super.get(key)
    }

    override fun put(key: Long, value: MutableMap<String, Any>): MutableMap<String, Any>? {
        val today = DateUtils.getBeginningOfDay(Date())
        // Stale entries are cleared before storing, so the new value is kept under today's date.
        if (cacheDate != today) {
            clear()
            cacheDate = today
        }

        return super.put(key, value)
    }
}
