/*
 * Holds one data entry of a bid request as a Serializable value whose fields may all be null.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidrequest

import java.io.Serializable

data class Data(
    val id: String?,
    val name: String?,
    val segment: Array<Segment>?,
    val ext: Ext?
) : Serializable {
    data class Ext(
        val id: String?
    ) : Serializable
}
