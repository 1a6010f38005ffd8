/*
 * Same shape as Producer, so two instances whose cat arrays hold equal contents but are different
 * arrays are not equal.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidrequest

import java.io.Serializable

public data class Publisher(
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
