/*
 * Serializable image entry with an optional kind, URL and extension id, whose width and height
 * default to zero when not given.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import java.io.Serializable

data class Img(
    val type: Type?,
    val url: String?,
    val W: Int = 0,
    val H: Int = 0,
    val ext: Ext?
) : Serializable {

    data class Ext(val id: String?) : Serializable

    enum class Type(val id: Int) {
        ICON(1), MAIN(3);

        companion object {
            /**
             * Searches the constants in order, so an unlisted id such as 2 yields null rather than
             * throwing.
             */
            fun fromId(id: Int): Type? = values().find { it.id == id }
        }
    }
}
