/*
 * Holds HTTP header fields as one flat list of alternating names and values, filled through a
 * mutable Builder. The Builder checks every character of a name and value before appending it and
 * trims the value. add keeps duplicate names, while set first removes every entry with that name,
 * ignoring case. Lookups search from the last pair backward, so the most recently added value for
 * a name wins. A Header copies the Builder's list into an array when it is built; newBuilder
 * copies that array back into a fresh Builder for changes, and toMap and toMultimap group the
 * entries by lowercased name.
 */
package com.valvilio.android.ads.core.http

import androidx.annotation.Keep

import java.util.Collections
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet

/**
 * Represent for a Header in HTTP connections.
 */
@Keep
class Header(builder: Builder) {
    /**
     * Header key and value list, represent for: [key1, value1, key2, value2,...]
     * */
    val keysAndValues: Array<String> = Array<String>(builder.keysAndValues.size) { "" }.let {
        // Copies the builder's list into an array of exactly its size, so later changes to that
        // Builder do not reach this Header.
        builder.keysAndValues.toArray(it)
    }

    companion object {
        private fun get(keysAndValues: Array<String>, key: String): String? {
            // Names sit at even indices and their values at the next index; walking back from the
            // last pair returns the newest value for a repeated name, and an empty array skips the
            // loop and yields null.
            for (i in keysAndValues.size - 2 downTo 0 step 2) {
                if (key.equals(keysAndValues[i], ignoreCase = true)) {
                    return keysAndValues[i + 1]
                }
            }

            return null
        }
    }

    @Keep
    class Builder {
        val keysAndValues = ArrayList<String>()

        private fun format(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)

        /**
         * A null value is silently ignored, and an existing entry with the same name is kept
         * rather than replaced.
         */
        fun add(key: String, value: String?): Builder {
            if (value != null) {
                checkKeyAndValue(key, value)
                addStack(key, value)
            }
            return this
        }
        fun add(map: Map<String, String>): Builder {
            map.forEach {
                add(it.key, it.value)
            }
            return this
        }
        private fun addStack(key: String, value: String): Builder {
            keysAndValues.add(key)
            // Only the value is trimmed; the name is stored exactly as given, and lookups compare
            // it ignoring case.
            keysAndValues.add(value.trim())
            return this
        }

        private fun checkKeyAndValue(key: String, value: String) {
            require(key.isNotEmpty()) { "key is empty" }

            for (index in key.indices) {
                val c = key[index]
                // A name must be printable ASCII with no space: anything at or below 0x20, DEL or
                // non-ASCII throws IllegalArgumentException, so "X Id" fails at index 1.
                require(!(c <= '\u0020' || c >= '\u007f')) { this.format("Unexpected char %#04x at %d in header name: %s", c.toInt(), index, key) }
            }

            for (index in value.indices) {
                val c = value[index]
                // Values may contain tab and space, but other control characters, DEL and
                // non-ASCII characters are rejected.
                require(!((c <= '\u001f' && c != '\t') || c >= '\u007f')) { this.format("Unexpected char %#04x at %d in %s value: %s", c.toInt(), index, key, value) }
            }

        }

        fun build(): Header {
            return Header(this)
        }

        fun contain(key: String) = get(key) != null

        operator fun get(key: String): String? {
            for (i in keysAndValues.size - 2 downTo 0 step 2) {
                if (key.equals(keysAndValues[i], ignoreCase = true)) {
                    return keysAndValues[i + 1]
                }
            }

            return null
        }

        fun remove(key: String) {
            // Returns early when the list is empty or has odd length, so the paired index
            // arithmetic below never reads past a name without a value.
            if (!(keysAndValues.size - 2 >= 0 && keysAndValues.size.rem(2) == 0)) return

            for (i in keysAndValues.size - 2 downTo 0 step 2) {
                if (key.equals(keysAndValues[i], ignoreCase = true)) {
                    // Removing twice at i drops the name and then the value that shifted into i;
                    // iterating backward keeps the lower indices still to visit valid, so every
                    // matching pair is removed.
                    keysAndValues.removeAt(i)
                    keysAndValues.removeAt(i)
                }
            }
        }

        /**
         * A null value leaves existing entries untouched, and validation runs before remove, so a
         * rejected value does not delete the old entry.
         */
        fun set(key: String, value: String?): Builder {
            if(null == value) return this

            checkKeyAndValue(key, value)
            remove(key)
            return addStack(key, value)
        }

        /**
         * Counts list entries, which is twice the number of pairs, unlike Header.size.
         */
        fun size() = keysAndValues.size
    }

    fun get(key: String): String? = get(keysAndValues, key)

    fun key(index: Int): String {
        return keysAndValues[index * 2]
    }

    fun keys(): Set<String> {
        // The case-insensitive ordering merges names that differ only in case, so "Accept" and
        // "accept" appear once.
        val result: MutableSet<String> = TreeSet(String.CASE_INSENSITIVE_ORDER)
        repeat(size()) { i ->
            result.add(key(i))
        }

        return Collections.unmodifiableSet(result)
    }

    fun newBuilder(): Builder {
        val result: Builder = Builder()
        result.keysAndValues.addAll(this.keysAndValues.copyOf())
        return result
    }

    fun size(): Int {
        return this.keysAndValues.size / 2
    }

    fun toMap(): Map<String/*Param key*/, String/*Param value*/> {
        val headers = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)

        repeat(this.size()) { i ->
            val key = this.key(i).lowercase(Locale.US)
            // All values for the name are joined with "; "; with Accept: a then accept: b, the key
            // "accept" maps to "a; b", and the second pass rewrites the same result.
            val value = this.values(key).let {
                val params = StringBuilder()
                it.indices.forEach { i ->
                    params.append(it[i])
                    if (i != it.size - 1) {
                        params.append("; ")
                    }
                }
                params.toString()
            }

            headers[key] = value.orEmpty()
        }

        return headers
    }

    fun toMultimap(): Map<String/*Param key*/, List<String>/*Param value*/> {
        val headers = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)

        repeat(this.size()) { i ->
            val key = this.key(i).lowercase(Locale.US)
            // Values gather in insertion order under the lowercased name, so repeated names share
            // one list.
            val value = headers[key] ?: ArrayList<String>(2)

            value.add(this.value(i))
            headers[key] = value
        }

        return headers
    }

    fun value(index: Int): String {
        return this.keysAndValues[index * 2 + 1]
    }

    fun values(key: String): List<String> {
        var result: List<String>? = null

        repeat(this.size()) { i ->
            if (key.equals(this.key(i), ignoreCase = true)) {
                if (result == null) {
                    result = ArrayList()
                }
                (result as ArrayList<String>).add(this.value(i))
            }
        }

        // Returns an empty list when no entry matches.
        return if (result != null) Collections.unmodifiableList(result!!) else emptyList<String>()
    }
}
