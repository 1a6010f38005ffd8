package r10.one.auth

interface Storage {
    companion object {
        /**
         * These key names are fixed; renaming one leaves values already stored under the old name
         * unreachable.
         */
        const val KEY_TOKEN_ID = "id_token"
        const val KEY_TOKEN_REFRESH = "refresh_token"
        const val KEY_KID = "ephemeral_key_kid"
        const val KEY_METADATA = "metadata"
    }

    /** Inserts a key-value pair into the storage. */
    fun put(key: String, value: String)

    /** Retrieves a value from the storage, if available. */
    operator fun get(key: String): String?

    /** Lists the keys in the storage. */
    fun keys(): Set<String>

    /** Removes key-value pair from the storage. */
    fun remove(key: String)
}
