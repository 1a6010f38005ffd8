/*
 * Builds request parameters as a mutable string-keyed map whose chainable methods return this same
 * instance. Its helpers nest values one level down in child HashMaps, chiefly under "ext". A child
 * of another type fails the cast when it is read or extended.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidrequest

internal class BidRequestParams : HashMap<String, Any> {
    constructor(): super()
    constructor(initialCapacity: Int): super(initialCapacity)
    constructor(initialCapacity: Int, loadFactor: Float): super(initialCapacity, loadFactor)
    constructor(m: Map<out String, Any>): super(m)

    val ext: HashMap<String, Any>?
            get() {
                return if (this.containsKey(KEY_EXT)) {
                    this[KEY_EXT] as HashMap<String, Any>
                } else null
            }

    /**
     * Returns null when there is no "ext" map, no such key, or a value that is not a T.
     */
    inline fun <reified T> getExt(key: String): T? {
        val value = ext?.get(key)
        return if (value is T) value else null
    }

    fun putExt(key: String, value: Any): BidRequestParams {
        return putExt(null, key, value)
    }

    fun putExt(to: String?, key: String, value: Any): BidRequestParams {
        return if (to != null) {
            // Sets this[to]["ext"] to a fresh map, so putExt("imp", "k", 1) leaves imp's other
            // keys but drops any keys an earlier ext held.
            this.put(to, KEY_EXT, HashMap<String, Any>().apply {
                put(key, value)
            })
        } else {
            // Adds the key to any earlier "ext" map, keeping its other keys.
            this.put(KEY_EXT, key, value)
        }
    }

    fun append(key: String, value: Any): BidRequestParams {
        this[key] = value
        return this
    }

    /**
     * For example, putExt("a", 1) followed by putExt("b", 2) gives {ext={a=1, b=2}}.
     */
    fun put(to: String, key: String, value: Any): BidRequestParams {
        if (this.containsKey(to)) {
            (this[to] as HashMap<String, Any>).also {
                it[key] = value
                this[to] = it
            }
        } else {
            this[to] =
                    HashMap<String, Any>().apply {
                        put(key, value)
                    }
        }
        return this
    }

    companion object {
        private const val KEY_EXT = "ext"
    }
}
