/*
 * Holds native ad markup: version, link, assets and event trackers, all nullable and Serializable,
 * so nested types must serialize too.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import java.io.Serializable

data class AdmNative(
    val ver: String?,
    val link: Link?,
    val assets: Array<Asset>?,
    val eventtrackers: Array<EventTracker>?
) : Serializable {

    override fun toString(): String {
        // Arrays print element by element rather than by identity; a null array prints as null.
        val arrayAsset = assets.contentToString()
        val arrayEventTracker = eventtrackers.contentToString()
        return "AdmNative(ver=$ver, link=$link, assets=$arrayAsset, eventtrackers=$arrayEventTracker)"
    }
}
