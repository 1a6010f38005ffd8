/*
 * Contract for persisting the last server update timestamp and a boolean migration flag.
 */
package jp.co.valvilio.slide.data.announcements.data.prefs

interface AnnouncementCache {
    suspend fun cacheServerUpdateTimestamp(timestamp: String)
    suspend fun getServerUpdateTimestamp(): String?
    suspend fun setHasMigrated()
    suspend fun hasMigrated(): Boolean
    suspend fun deleteCache()
}
