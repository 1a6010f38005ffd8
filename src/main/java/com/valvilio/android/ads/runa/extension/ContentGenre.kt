package com.valvilio.android.ads.runa.extension

import org.json.JSONObject

/**
 * A ContentGenre is to set one genre with some attributes to AdView
 */
data class ContentGenre(
    /**
     * Genre master ID
     */
    private val masterId: Int,

    /**
     * Genre code
     */
    private val code: String,

    /**
     * Genre match type ([Type.L1] or [Type.Children])
     */
    private val type: Type
) {

    /**
     * Type of Genre match
     */
    enum class Type(val str: String) {

        /**
         * To check if this page corresponds to the child L1 genres
         */
        Children("children"),

        /**
         * To check if this page correspond to the master genre or the genre codes
         */
        L1("l1");

        /**
         * Converts it to a string.
         *
         * @return The string form.
         */
        override fun toString(): String {
            // Returns the wire value, so the JSON match field is "l1" or "children" rather than
            // the enum name.
            return str
        }
    }

    companion object {

        /**
         * Genre key
         */
        const val KEY = "genre"

        /**
         * Genre Master ID key
         */
        const val KEY_MASTER_ID = "master_id"

        /**
         * Genre code key
         */
        const val KEY_CODE = "code"

        /**
         * Genre Match key
         */
        const val KEY_MATCH = "match"
    }

    /**
     * An instance of JSONObject.
     */
    private val data = JSONObject()

    /**
     * Validates the code and builds the genre JSON.
     */
    init {
        // Only code is checked; an empty code throws IllegalArgumentException at construction,
        // while any masterId is accepted.
        require(code.isNotEmpty()) { "Each params must be not null and not empty." }

        val json = JSONObject()
        json.put(KEY_MASTER_ID, masterId)
        json.put(KEY_CODE, code)
        json.put(KEY_MATCH, type.toString())
        data.put(KEY, json)
    }

    /**
     * Returns data instance as JSONObject.
     */
    fun get(): JSONObject {
        // Returns the inner object without the genre wrapper; it is the same instance held in
        // data.
        return data.getJSONObject(KEY)
    }

    /**
     * Converts it to a string.
     *
     * @return The string form.
     */
    override fun toString(): String {
        // Keeps the wrapper, e.g. {"genre":{"master_id":1,"code":"a","match":"l1"}}.
        return data.toString()
    }
}
