/*
 * Holds user fields, all nullable, as a Serializable data class.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidrequest

import java.io.Serializable

data class User(
    val id: String?,
    val buyerid: String?,
    val yob: Int?,
    val gender: String?,
    val keywords: String?,
    val customdata: String?,
    val geo: Geo?,
    val data: Array<Data>?,
    val ext: Ext?
) : Serializable {
    /**
     * Stays Serializable so Java serialization of a User can write ext.
     */
    data class Ext(
        val id: String?
    ) : Serializable
}
