package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The ad server's answer to a bid request (OpenRTB style): its id and one seat per bidder, each
 * with its bids. Missing fields read as empty, like [SeatBid].
 */
class BidResponse(
    @SerializedName("id") private val _id: String?,
    @SerializedName("seatbid") private val _seatbid: Array<SeatBid>?
) : Serializable {
    val id: String
        get() = _id ?: ""
    val seatbid: Array<SeatBid>
        get() = _seatbid ?: arrayOf()

    /** The number of bids over all seats. */
    val bidCount: Int
        get() = seatbid.sumOf { it.bid.size }
}
