/*
 * Extends HashMap so that every put, and every get of a key that is present, first compares the
 * stored day with the start of the current day and wipes the whole map when they differ. The other
 * overrides just delegate to HashMap.
 */
package jp.co.valvilio.slide.common.ads.data

import java.util.Date

import jp.co.valvilio.slide.common.util.DateUtils

/**
 * Cache of ad status data that is cleared when the day changes
 */
internal class AdStatusCacheMap : HashMap<String, MutableMap<String, Any>>() {
    var cacheDate: Date = DateUtils.getBeginningOfToday()

    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: MutableMap<String, Any>): Boolean {
        return super.containsValue(value)
    }

    /**
     * The day check runs only when the key is already present, so a miss never clears anything. A
     * hit on an entry stored on an earlier day clears every entry, then returns null.
     */
    override fun get(key: String): MutableMap<String, Any>? {
        if (containsKey(key)) {
            val today = DateUtils.getBeginningOfDay(Date())
            if (cacheDate != today) {
                clear()
                cacheDate = today
            }
        }
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: MutableMap<String, Any>): MutableMap<String, Any> {
        return super.getOrDefault(key, defaultValue)
    }

    override fun put(key: String, value: MutableMap<String, Any>): MutableMap<String, Any>? {
        val today = DateUtils.getBeginningOfDay(Date())
        if (cacheDate != today) {
            clear()
            cacheDate = today
        }
        return super.put(key, value)
    }

    override fun remove(key: String): MutableMap<String, Any>? {
        return super.remove(key)
    }

    override fun remove(key: String, value: MutableMap<String, Any>): Boolean {
        return super.remove(key, value)
    }
}
