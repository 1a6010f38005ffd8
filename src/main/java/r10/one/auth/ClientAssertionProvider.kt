/*
 * A record holding package and class names, a string config map and four key strings; it is both
 * serializable and Parcelable.
 */
package r10.one.auth

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelize writes these fields in constructor order, and serialization uses the property names.
 */
@Serializable
@Parcelize
data class ClientAssertionProvider(
    val pkg: String,
    val cls: String,
    val config: Map<String, String>,
    val reqKey: String,
    val resKey: String,
    val configExtraKey: String,
    val clientAssertionExtraKey: String,
) : Parcelable
