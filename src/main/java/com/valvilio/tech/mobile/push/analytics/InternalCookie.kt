/*
 * Wraps an HttpCookie in a serializable data class so that its fields can be stored and rebuilt
 * later. The secondary constructor copies a live cookie and stamps the creation time, and
 * toHttpCookie restores it with its max age reduced by the time that has passed since then.
 */
package com.valvilio.tech.mobile.push.analytics

import java.io.Serializable
import java.net.HttpCookie

/**
 * A simple serializable internal implementation derived from [HttpCookie].
 */
internal data class InternalCookie(
    val domain: String,
    var httpOnly: Boolean?,
    val maxAge: Long,
    val name: String,
    val path: String?,
    val secure: Boolean?,
    val toDiscard: Boolean?,
    val value: String,
    val version: Int,
    val whenCreated: Long,
    val comment: String?,
    val commentURL: String?,
    val portlist: String?
) : Serializable {

    /**
     * A null domain is stored as an empty string, and whenCreated records when this copy was made,
     * not when the server set the cookie.
     */
    constructor(cookie: HttpCookie) : this(
        domain = cookie.domain ?: "",
        httpOnly = cookie.isHttpOnly,
        maxAge = cookie.maxAge,
        name = cookie.name,
        path = cookie.path,
        secure = cookie.secure,
        toDiscard = cookie.discard,
        value = cookie.value,
        version = cookie.version,
        whenCreated = System.currentTimeMillis(),
        comment = cookie.comment,
        commentURL = cookie.commentURL,
        portlist = cookie.portlist
    )

    fun toHttpCookie(): HttpCookie {
        val httpCookie = HttpCookie(name, value)
        var newMaxAge = maxAge

        // A max age of -1 is kept as it is; otherwise the time passed since creation is taken off
        if (newMaxAge != -1L) {
            val deltaSeconds = (System.currentTimeMillis() - whenCreated) / 1000

            // A cookie with maxAge 3600 that was copied 100 s ago gets 3500; if more time than
            // maxAge has passed, or the clock went backwards, it gets 0.
            newMaxAge = if (deltaSeconds <= newMaxAge && deltaSeconds >= 0) newMaxAge - deltaSeconds else 0
        }

        // The empty domain saved by the secondary constructor turns back into null here, and null
        // flags below become false.
        httpCookie.domain = domain.ifEmpty { null }
        httpCookie.isHttpOnly = httpOnly ?: false
        httpCookie.maxAge = newMaxAge
        httpCookie.path = path
        httpCookie.secure = secure ?: false
        httpCookie.discard = toDiscard ?: false
        httpCookie.version = version
        httpCookie.comment = comment
        httpCookie.commentURL = commentURL
        httpCookie.portlist = portlist

        return httpCookie
    }

    companion object {
        /**
         * A fixed serialVersionUID means Java serialization checks stored instances against this
         * value rather than one it computes.
         */
        private const val serialVersionUID: Long = -4563260382776545678
    }

}
