package r10.one.auth

import java.util.HashMap

/**
 * An SDK supplied in memory storage
 *
 * **Note:**
 *
 * As the name implies, this storage does not persist data across sessions.
 */
class InMemorySession : Storage {
    /**
     * The backing map for stored values
     */
    private val map = HashMap<String, String>()

    /**
     * Replaces any value already stored under the key.
     */
    override fun put(key: String, value: String) {
        map[key] = value
    }

    override fun get(key: String): String? {
        return map[key]
    }

    /**
     * Returns a snapshot copy, so callers may remove keys while iterating it.
     */
    override fun keys(): Set<String> {
        return map.keys.toSet()
    }

    override fun remove(key: String) {
        map.remove(key)
    }
}
