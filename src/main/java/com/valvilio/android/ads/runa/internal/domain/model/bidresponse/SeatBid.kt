/*
 * Serializable seat bid whose Gson-mapped `bid` and `seat` fields stay private and nullable, while
 * the public getters replace a missing value with an empty array or empty string.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SeatBid(
    @SerializedName("bid") private val _bid: Array<Bid>?,
    @SerializedName("seat") private val _seat: String?,
    val group: Int?,
    val ext: Ext?
) : Serializable {
    /**
     * Evaluated on each access, so absent bids read as an empty array instead of null.
     */
    val bid: Array<Bid>
        get() = this._bid ?: arrayOf()
    val seat: String
        get() = this._seat ?: ""

    data class Ext(val id: String?) : Serializable
}
