/*
 * Assembles a URL string from a base, an optional port, path segments and query parameters, in
 * that order. Values are appended exactly as given, so callers must encode them.
 */
package com.valvilio.gap.ads.mission_core.helpers

class RequestQueryBuilder(
    private val url: String
) {
    private var port: String? = null
    private val paths: MutableList<String> = mutableListOf()
    /**
     * The map keeps insertion order. A repeated key replaces the value but keeps its first
     * position.
     */
    private val queries: MutableMap<String, String> = mutableMapOf()

    fun addPath(path: String): RequestQueryBuilder {
        paths.add(path)
        return this
    }

    fun addQueryParameter(key: String, value: String): RequestQueryBuilder {
        if (value.isNotEmpty()) {
            queries[key] = value
        }
        return this
    }

    fun build(): String {
        if (url.isEmpty()) return ""
        val uri = StringBuilder().apply {
            append(url)
            if (port?.isNotEmpty() == true) {
                append(":")
                append(port)
            }

            if (paths.isNotEmpty()) {
                paths.forEach {
                    append("/")
                    append(it)
                }
            }

            if (queries.isNotEmpty()) {
                append("?")
                queries.forEach {
                    append("${it.key}=${it.value}&")
                }
                // Removes the trailing ampersand. For example, base B, path p and queries a=1 and
                // b=2 give B/p?a=1&b=2.
                deleteCharAt(length - 1)
            }
        }
        return uri.toString()
    }

    fun setPort(port: String): RequestQueryBuilder {
        this.port = port
        return this
    }
}
