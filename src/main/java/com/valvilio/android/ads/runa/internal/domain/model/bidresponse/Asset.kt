/*
 * Holds one native-ad asset: id, an Int required value, and optional title, image, link or data
 * parts.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import java.io.Serializable

data class Asset(
    val id: String?,
    val required: Int?,
    val title: Title?,
    val img: Img?,
    val link: Link?,
    val data: Data?
) : Serializable {
    override fun toString(): String {
        // Nested parts print through their own toString.
        return "Asset(id=$id, required=$required, title=$title, img=$img, link=$link, data=$data)"
    }
}
