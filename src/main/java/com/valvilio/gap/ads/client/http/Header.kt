/*
 * Stores headers as one flat array of alternating names and values, so pair i sits at indexes 2i
 * and 2i+1. A mutable Builder collects pairs in an ArrayList, validates their characters and trims
 * values, and build copies that list into a Header. Single-value lookups scan the pairs from last
 * to first, so the latest pair for a repeated name wins. newBuilder copies the pairs back for
 * editing.
 */
package com.valvilio.gap.ads.client.http

import java.util.Collections
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet

/**
 * Immutable list of HTTP header keys and values, looked up case-insensitively.
 */
@Suppress("unused")
class Header private constructor(
    private val keysAndValues: Array<String>,
) {
    /**
     * toTypedArray makes a new array, so later builder changes don't reach this Header.
     */
    constructor(builder: Builder) : this(builder.keysAndValues.toTypedArray())
    operator fun get(key: String): String? = get(keysAndValues, key)
    fun key(index: Int): String = keysAndValues[index * 2]
    fun keys(): Set<String> {
        // With CASE_INSENSITIVE_ORDER, names differing only in case count once, and the first
        // spelling added is kept.
        val result = TreeSet(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until size()) {
            result.add(key(i))
        }
        return Collections.unmodifiableSet(result)
    }
    fun newBuilder(): Builder = Builder().also { it.keysAndValues += keysAndValues }
    fun size(): Int = keysAndValues.size / 2
    fun toMap(): Map<String, String> {
        val map = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until size()) {
            // Lowercasing gives the map one spelling per name, and values matches any case, so all
            // spellings are joined: Accept: a plus accept: b yields accept -> "a; b". A repeated
            // name rebuilds the same entry.
            val name = key(i).lowercase(Locale.US)
            val joinedValues = StringBuilder()
            for (index in (0..(values(name).size - 1))) {
                val element = values(name)[index]
                joinedValues.append(element)
                if (index != values(name).size - 1) {
                    joinedValues.append("; ")
                }
            }
            map[name] = joinedValues.toString().ifEmpty { "" }
        }
        return map
    }

    fun toMultimap(): Map<String, List<String>> {
        val result = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until size()) {
            val name = key(i).lowercase(Locale.US)
            // Groups the values by lowercased name in insertion order, e.g. Set-Cookie: a and
            // set-cookie: b give set-cookie -> [a, b].
            var values: MutableList<String>? = result[name]
            if (values == null) {
                values = ArrayList(2)
                result[name] = values
            }
            values.add(value(i))
        }
        return result
    }
    fun value(index: Int): String {
        return keysAndValues[index * 2 + 1]
    }
    fun values(key: String): List<String> {
        var result: MutableList<String>? = null
        for (i in 0 until size()) {
            // Matches in insertion order; no match returns an empty list rather than null.
            if (key.equals(this.key(i), ignoreCase = true)) {
                if (result == null) result = mutableListOf()
                result.add(value(i))
            }
        }
        return if (result != null) {
            Collections.unmodifiableList(result)
        } else {
            emptyList()
        }
    }
    class Builder {
        fun build(): Header = Header(this)

        fun contain(key: String): Boolean {
            return get(key) != null
        }
        /**
         * Alternating names and values; Builder.size returns this list's length, twice the pair
         * count, unlike Header.size.
         */
        val keysAndValues: ArrayList<String> = ArrayList()
        /**
         * A null value is ignored and the builder is returned unchanged; a repeated name adds
         * another pair instead of replacing.
         */
        fun add(key: String, value: String?): Builder = if (value != null) {
            checkKeyAndValue(key, value)
            addStack(key, value)
        } else this
        operator fun get(key: String): String? {
            // Scans from the last pair backwards so the newest value wins. With an empty list the
            // progression runs from -2 to 0, and the check below returns null.
            val progression = keysAndValues.size - 2 downTo 0 step 2
            val first = progression.first
            val last = progression.last
            val step = progression.step
            if ((step > 0 && first > last) || (step < 0 && first < last)) return null
            var i = first
            while (true) {
                if (key.equals(keysAndValues[i], ignoreCase = true)) {
                    return keysAndValues[i + 1]
                }
                if (i == last) {
                    break
                }
                i += step
            }
            return null
        }
        /**
         * Only the value is trimmed; checkKeyAndValue already rejects spaces in names.
         */
        private fun addStack(key: String, value: String): Builder = apply {
            keysAndValues += key
            keysAndValues += value.trim()
        }
        /**
         * Names must be non-empty and use only codes 33 to 126. Values allow tab and codes 32 to
         * 126. A violation throws IllegalArgumentException naming the character code and its
         * index.
         */
        private fun checkKeyAndValue(key: String, value: String) {
            require(key.isNotEmpty()) { "key is empty" }
            for (i in key.indices) {
                val c = key[i]
                require(c.code > 32 && c.code < 127) {
                    "Unexpected char %#04x at %d in header name: %s".format(Locale.US, c.code, i, key)
                }
            }
            for (i in value.indices) {
                val c = value[i]
                require((c.code > 31 || c == '\t') && c.code < 127) {
                    ("Unexpected char %#04x at %d in %s value: %s".format(Locale.US, c.code, i, key, value))
                }
            }
        }
        fun remove(key: String) {
            // Returns early when there is no pair or the list length is odd.
            if (keysAndValues.size - 2 < 0 || keysAndValues.size % 2 != 0) return
            val progression = keysAndValues.size - 2 downTo 0 step 2
            val first = progression.first
            val last = progression.last
            val step = progression.step
            if ((step > 0 && first > last) || (step < 0 && first < last)) return
            var i = first
            while (true) {
                // Walking backwards, removing pair i shifts only the already-visited later
                // elements, so every matching pair goes. The second removeAt takes the value that
                // slid into index i.
                if (key.equals(keysAndValues[i], ignoreCase = true)) {
                    keysAndValues.removeAt(i)
                    keysAndValues.removeAt(i)
                }
                if (i == last) {
                    break
                }
                i += step
            }
        }
        /**
         * Validation runs before remove, so a bad value leaves the old pairs intact. On success,
         * all pairs for the name are replaced by one new pair at the end.
         */
        operator fun set(key: String, value: String?): Builder = if (value != null) {
            checkKeyAndValue(
                key,
                value,
            )
            remove(key)
            addStack(key, value)
        } else this
        fun size(): Int {
            return keysAndValues.size
        }
        /**
         * Each entry goes through add, so values are checked and trimmed and existing pairs are
         * kept.
         */
        fun add(map: Map<String, String>): Builder = apply {
            for ((key, value) in map) {
                add(key, value)
            }
        }
    }
    companion object {
        /**
         * Uses the same backward scan as Builder.get, applied to the immutable array.
         */
        private fun get(keysAndValues: Array<String>, key: String): String? {
            val progression = (keysAndValues.size - 2 downTo 0 step 2)
            val first = progression.first
            val last = progression.last
            val step = progression.step
            if ((step > 0 && first > last) || (step < 0 && first < last)) return null
            var i = first
            while (true) {
                if (key.equals(keysAndValues[i], ignoreCase = true)) {
                    return keysAndValues[i + 1]
                }
                if (i == last) {
                    break
                }
                i += step
            }
            return null
        }
    }
}
