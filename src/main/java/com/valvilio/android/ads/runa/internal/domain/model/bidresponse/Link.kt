/*
 * Serializable link with a target URL, optional click trackers and a fallback, plus an extension
 * id that defaults to null.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import java.io.Serializable

data class Link(
    val url: String?,
    val clicktrackers: Array<String>?,
    val fallback: String?,
    val ext: Ext? = null
) : Serializable {

    data class Ext(val id: String?) : Serializable
}
