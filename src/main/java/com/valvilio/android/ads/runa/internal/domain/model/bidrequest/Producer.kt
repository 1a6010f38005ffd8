/*
 * Immutable serializable value whose generated equals and hashCode compare the cat array by
 * reference, not by contents.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidrequest

import java.io.Serializable

public data class Producer(
    val id: String?,
    val name: String?,
    val cat: Array<String?>?,
    val domain: String?,
    val ext: Ext?
) : Serializable {
    public data class Ext(
        val id: String?
    ) : Serializable
}
