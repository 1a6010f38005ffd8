/*
 * Carries the content part of a bid request as an immutable value in which every field is
 * nullable, so any of them may be left unset.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidrequest

import java.io.Serializable

data class Content(
    val id: String?,
    val episode: Int?,
    val title: String?,
    val series: String?,
    val season: String?,
    val producer: Producer?,
    val url: String?,
    val cat: Array<String>?,
    val videoquality: Int?,
    val context: Int?,
    val contentrating: String?,
    val userrating: String?,
    val qagmediarating: Int?,
    val keywords: String?,
    val livestream: Int?,
    val sourcerelationship: Int?,
    val len: Int?,
    val language: String?,
    val embeddable: Int?,
    val ext: Ext?
) : Serializable {
    /**
     * Ext is Serializable too, since serializing a Content needs each non-null field to be
     * serializable.
     */
    data class Ext(
        val id: String?
    ) : Serializable
}
