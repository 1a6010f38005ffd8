package com.valvilio.android.ads.runa.extension

import org.json.JSONArray
import org.json.JSONObject

/**
 * A CustomTargeting attaches custom targeting attributes to ads requests.
 */
class CustomTargeting private constructor(
    values: Map<String, Array<String>>
) {
    companion object {

        /**
         * Custom Targeting key
         */
        const val KEY = "targeting"
    }

    /**
     * A temporary storage of them prior to the creation of a CustomTargeting.
     */
    class Builder {

        private val keyValues = HashMap<String, Array<String>>()

        /**
         * @param key String to define an attribute.
         * @param value String to set an attribute value corresponding to the key value.
         */
        fun add(key: String, value: String) {
            // Appends only to a key that already has values. A new key or an empty value goes
            // through put, which drops empty strings, so an empty value never changes the map.
            if (keyValues.containsKey(key) && value.isNotEmpty()) {
                keyValues[key]?.let {
                    // Copies into an array one longer, e.g. ["a","b"] plus "c" gives
                    // ["a","b","c"].
                    val values = Array(it.size + 1) { i ->
                        when (i) {
                            it.size -> {
                                value
                            }
                            else -> {
                                it[i]
                            }
                        }
                    }
                    keyValues[key] = values
                }
            } else {
                put(key, value)
            }
        }

        /**
         * @param key String to define an attribute.
         * @param value Array of String to set an attribute value corresponding to the key value.
         */
        fun put(key: String, vararg value: String) {
            val list = arrayListOf(*value)
            list.removeAll { it.isNullOrEmpty() }
            val array = list.toTypedArray()
            // If every value was empty, the key keeps its earlier values rather than being
            // cleared.
            if (array.isNotEmpty()) {
                keyValues[key] = array
            }
        }

        /**
         * Sets values for the key.
         *
         * @return The previous values for the key, or null.
         */
        @JvmName("put_2")
        fun put(key: String, value: Array<String>): Array<String>? {
            // Stores the array as given, empty strings included. The JVM name avoids a clash with
            // the vararg put, which also compiles to take a String array.
            return keyValues.put(key, value)
        }

        /**
         * Generates a final CustomTargeting.
         */
        fun build(): CustomTargeting {
            // The JSON is built once in init, so later changes to this builder do not reach the
            // returned instance.
            return CustomTargeting(keyValues)
        }

        /**
         * Removes the element with the specified key.
         *
         * @param key
         *      String of the key you want to remove from the keyValues dictionary.
         */
        fun remove(key: String) {
            if (keyValues.containsKey(key)) {
                keyValues.remove(key)
            }
        }

        /**
         * Return number of elements inside internal storage
         *
         * @return Number of elements inside HashMap
         */
        fun size(): Int {
            return keyValues.size
        }
    }

    /**
     * An instance of JSONObject.
     */
    private val data: JSONObject

    init {
        val json = JSONObject()
        val jsonKv = JSONObject()
        values.forEach { entry ->
            jsonKv.put(entry.key, JSONArray(entry.value))
        }
        json.put(KEY, jsonKv)
        data = json
    }

    /**
     * Returns data instance as JSONObject.
     */
    fun get(): JSONObject {
        return data.getJSONObject(KEY)
    }

    /**
     * Converts it to a string.
     *
     * @return The string form.
     */
    override fun toString(): String {
        return data.toString()
    }
}
