/*
 * A value holder pairing an ad's per-action Boolean flags with its count values.
 */
package jp.co.valvilio.api.slide.generic.model

data class GenericAdStatus(
    val like: Boolean,
    val impression: Boolean,
    val click: Boolean,
    val engage: Boolean,
    val likeCount: Int,
    val readCount: Int,
    val doubleClickCount: Int,
)
