/*
 * Persists configuration strings keyed by service name, and opens its preferences lazily once a
 * context has been set.
 */
package r10.one.auth

import android.content.Context
import android.content.SharedPreferences

internal class ServiceCache {

    var context: Context? = null

    private var cachedTable: SharedPreferences? = null

    /**
     * Until context is set, reads return null and writes are dropped; the first non-null table is
     * kept.
     */
    private val table: SharedPreferences? get() {
        if (cachedTable == null)
            cachedTable = context?.getSharedPreferences("r10.id.service", Context.MODE_PRIVATE)
        return cachedTable
    }

    operator fun get(service: String): String? = table?.getString(service, null)

    operator fun set(service: String, json: String?) {
        table?.edit()?.let { editor ->
            editor.putString(service, json)
            editor.apply()
        }
    }
}

/** The one cache of discovered configurations, given its context by [ServiceCacheInitializer]. */
internal val serviceCache = ServiceCache()
