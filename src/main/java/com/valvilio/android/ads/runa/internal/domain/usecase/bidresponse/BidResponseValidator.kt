package com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse

import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import com.valvilio.android.ads.runa.internal.domain.usecase.status.StatusError

/**
 * Validator for a bid response.
 */
internal abstract class BidResponseValidator {

    /**
     * Starts with an empty response so the getters work before any assignment.
     */
    open var response: Response<BidResponse> = Response.Builder<BidResponse>().build()

    /**
     * Checks that the bid response has an id and that every seat bid has bids with ad markup.
     */
    fun isValidResponse(bidResponse: BidResponse): Boolean {

        if (bidResponse.id.isBlank()) {
            return false
        }

        if (bidResponse.seatbid.isNullOrEmpty()) {
            return false
        }

        // One seat without bids, or one bid with blank ad markup, fails the whole response.
        for (seatbid in bidResponse.seatbid) {
            if (seatbid.bid.isNullOrEmpty()) {
               return false
            }

            // validate the bids
            for (bid in seatbid.bid) {
                if (bid.adm.isBlank()) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Validates an individual bid.
     *
     * Only bids that have a height and width set are considered valid. no-bids are not considered valid
     *  for this context.
     */
    fun validateBid(bid: Bid): Pair<Boolean, StatusError?> {

        // check if the bid is unfilled
        if (bid.isUnfilled()) {
            return Pair(false, StatusError.Unfilled)
        }

        // Zero or negative width or height is rejected.
        if (bid.w <= 0 || bid.h <= 0) {
            val message = "Width or Height is incorrect."
            return Pair(false, StatusError.OtherError(ErrorDetail(message, message = message)))
        }

        if (bid.adm.isBlank()) {
            val message = "'adm' of Bid must be not blank."
            return Pair(false, StatusError.OtherError(ErrorDetail(message, message = message)))
        }

        // The second element is null only when the bid is valid.
        return Pair(true, null)
    }

    /**
     * Checks that every seat bid has bids and that all of them pass [validateBid].
     */
    fun hasValidBids(bidResponse: BidResponse): Boolean {
        // Stops at the first seat or bid that fails, so one bad bid fails the response.
        if (bidResponse.seatbid.isNullOrEmpty()) {
            return false
        }

        for (seatbid in bidResponse.seatbid) {
            if (seatbid.bid.isNullOrEmpty()) {
                return false
            }
            // validate the bids
            for (bid in seatbid.bid) {
                val (isValid, _) = validateBid(bid)
                if (!isValid) {
                    return false
                }
            }
        }
        return true
    }
}
