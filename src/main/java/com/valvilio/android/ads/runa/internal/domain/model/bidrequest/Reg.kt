/*
 * Immutable serializable value holding a nullable coppa integer and a nullable Ext.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidrequest

import java.io.Serializable

public data class Reg(
    val coppa: Int?, val ext: Ext?
) : Serializable {
    public data class Ext(
        val id: String?
    ) : Serializable
}
