package com.valvilio.android.ads.runa.internal.domain.model.bidrequest

import java.io.Serializable

data class Segment(
    val id: String?, // Id of the data segment
    val name: String?,
    val value: String?, // Value of the data segment
    val ext: Ext?
) : Serializable {
    /**
     * Ext must stay Serializable, because serializing a Segment also writes its ext.
     */
    data class Ext(
        val id: String?
    ) : Serializable
}
