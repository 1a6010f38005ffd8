package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import android.util.Size
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One bid: the imp it answers ([impid]), the ad markup shown in the web view ([adm]), its size
 * and the tracking urls in [ext].
 */
class Bid(
    @SerializedName("id") private val _id: String?,
    @SerializedName("impid") private val _impid: String?,
    @SerializedName("adm") private val _adm: String?,
    val w: Int,
    val h: Int,
    val ext: Ext?
) : Serializable {
    val id: String
        get() = _id ?: ""
    val impid: String
        get() = _impid ?: ""
    val adm: String
        get() = _adm ?: ""

    fun toSize(): Size = Size(w, h)

    /** A bid that carries neither markup nor size: the server had no ad for the imp. */
    fun isUnfilled(): Boolean = adm.isBlank() && w <= 0 && h <= 0

    class Ext(
        val advid: Int?,
        @SerializedName("viewability_provider_url") val viewabilityProviderUrl: String?,
        @SerializedName("measured_url") val measuredUrl: String?,
        @SerializedName("inview_url") val inviewUrl: String?
    ) : Serializable
}

/** The placeholder result for a requested imp that got no bid. */
internal fun createDummyBid(impid: String): Bid = Bid("", impid, null, 0, 0, null)
