/*
 * Holds one cookie's attributes in a form Gson can write and read, with each JSON field name fixed
 * by @SerializedName, and rebuilds a java.net.HttpCookie from them on request. CookieHolderV31
 * finds an entry by name and calls toHttpCookie. That method copies every attribute across but
 * shortens maxAge by the time elapsed since whenCreated, so the rebuilt cookie carries only what
 * is left of its lifetime.
 */
package jp.co.valvilio.slide.common.auth

import com.google.gson.annotations.SerializedName
import java.net.HttpCookie

internal data class HttpCookieInternal(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    private val value: String?,
    @SerializedName("comment")
    private val comment: String?,
    @SerializedName("commentURL")
    private val commentURL: String?,
    @SerializedName("toDiscard")
    private val toDiscard: Boolean,
    @SerializedName("domain")
    private val domain: String?,
    @SerializedName("maxAge")
    private val maxAge: Long,
    @SerializedName("path")
    private val path: String?,
    @SerializedName("portlist")
    private val portlist: String?,
    @SerializedName("secure")
    private val secure: Boolean,
    @SerializedName("httpOnly")
    private val httpOnly: Boolean,
    @SerializedName("version")
    private val version: Int,
    @SerializedName("whenCreated")
    val whenCreated: Long
) {
    // Used for Gson serialization/deserialization
    @Suppress("unused")
    constructor() : this(
        "",
        null,
        null,
        null,
        false,
        null,
        -1L,
        null,
        null,
        false,
        false,
        1,
        System.currentTimeMillis()
    )

    fun toHttpCookie(): HttpCookie? {
        // HttpCookie's constructor throws IllegalArgumentException for names it rejects, such as
        // the empty name the no-argument constructor leaves; runCatching turns that, or any other
        // throw here, into a null result.
        return runCatching {
            HttpCookie(name, value).apply {
                // Remaining lifetime in seconds, or 0 when expired or the creation time lies in the future
                fun calculateMaxAge(maxAge: Long, createTime: Long): Long {
                    // -1 passes through unchanged as HttpCookie's marker for a cookie with no
                    // expiry; any other negative value makes the range below empty and yields 0.
                    return if (maxAge == -1L) {
                        maxAge
                    } else {
                        // Integer division truncates to whole seconds. For example, maxAge 3600
                        // with whenCreated 1000.5 s ago gives age 1000 and 2600 left, while 4000 s
                        // ago gives 0.
                        val age = (System.currentTimeMillis() - createTime) / 1000L
                        if (age in 0..maxAge) {
                            maxAge - age
                        } else {
                            0L
                        }
                    }
                }

                // The this@HttpCookieInternal qualifier is needed because inside apply the bare
                // names resolve to the HttpCookie's own properties, which would assign each one to
                // itself.
                comment = this@HttpCookieInternal.comment
                commentURL = this@HttpCookieInternal.commentURL

                discard = toDiscard
                domain = this@HttpCookieInternal.domain

                maxAge = calculateMaxAge(this@HttpCookieInternal.maxAge, whenCreated)

                path = this@HttpCookieInternal.path
                portlist = this@HttpCookieInternal.portlist

                secure = this@HttpCookieInternal.secure
                isHttpOnly = this@HttpCookieInternal.httpOnly

                version = this@HttpCookieInternal.version
            }
        }.getOrNull()
    }

    companion object
}
