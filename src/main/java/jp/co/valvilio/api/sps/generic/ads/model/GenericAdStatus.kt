/*
 * Like, impression, click and engage flags, plus like, read and double-click counts.
 */
package jp.co.valvilio.api.sps.generic.ads.model

data class GenericAdStatus(
    val like: Boolean,
    val impression: Boolean,
    val click: Boolean,
    val engage: Boolean,
    val likeCount: Int,
    val readCount: Int,
    val doubleClickCount: Int
)
