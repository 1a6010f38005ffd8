/*
 * Exposes an ad's label, image URL, link URL and point value, plus the same flags and counters
 * GenericAdStatus holds.
 */
package jp.co.valvilio.api.sps.generic.ads.model

interface SlideAdCompatible {
    val label: String?
    val imageUrl: String
    val linkUrl: String
    val pointValue: Int
    val like: Boolean
    val impression: Boolean
    val click: Boolean
    val engage: Boolean
    val likeCount: Int
    val readCount: Int
    val doubleClickCount: Int
}
