package com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse

import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.lang.notBlank
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import org.json.JSONObject

/**
 * Gets the request imp IDs that have no bid with the same imp ID.
 */
internal fun Response<BidResponse>.getImpIdsDiff(): Array<String> {

    val results = mutableListOf<String>()

    // Bid IDs come only from the first seat, matching what getBids reports.
    val bidImpIds = getBidImpIds()
    val requestImpIds = getRequestImpIds()

    // for each request imp ID check if there is a bid with the same ID
    for (id in requestImpIds) {
        // Keeps request order, and duplicate request IDs repeat. For example, request imps a, b, c
        // with a bid for a give [b, c].
        if (id !in bidImpIds) {
            results.add(id)
        }
    }

    return results.toTypedArray()
}

/**
 * Gets the count of imp objects in the request object.
 */
internal fun Response<BidResponse>.countImps(): Int {

    try {
        // A null request, a missing "imp" key, or an unparsable body all give 0. Entries are
        // counted whether or not they have an id.
        request?.let {
            val json = JSONObject(it.body)
            if (json.has("imp")) {
                val array = json.getJSONArray("imp")
                return array.length()
            }
        }
    } catch (e: Exception) {
        // an unparsable request body counts as no imps
    }

    return 0
}

/**
 * Gets the imp IDs from the request object.
 */
internal fun Response<BidResponse>.getRequestImpIds(): Array<String> {
    val results = mutableListOf<String>()

    request?.let {
        try {
            val json = JSONObject(it.body)
            if (json.has("imp")) {
                val array = json.getJSONArray("imp")
                for (i in 0 until array.length()) {
                    // A non-object entry or a missing "id" throws here, ending the loop early.
                    val impJson = array.get(i) as JSONObject
                    results.add(impJson.getString("id"))
                }
            }
        } catch (e: Exception) {
            // keep the IDs read before the body turned out to be malformed
        }
    }
    return results.toTypedArray()
}

/**
 * Creates an array of imp IDs from only the first seat's array of bids.
 */
internal fun Response<BidResponse>.getBidImpIds(): Array<String> {
    val results = mutableListOf<String>()
    get()?.let {
        if (it.seatbid.isNotEmpty()) {
            val bids = it.seatbid[0].bid
            for (bid in bids) {
                // Blank impids are skipped, so they never match a request imp.
                bid.impid.notBlank {
                    value -> results.add(value)
                }
            }
        }
    }
    return results.toTypedArray()
}
