package com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse

import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse

/**
 * Represents a single bid response.
 *
 * @property statusCode The status code of the response.
 * @property isValid When true, the response is valid. When false, there was an error.
 * @property bid The first bid of the first seat, if any.
 * @property isAccepted True when there is no bid or the bid is unfilled.
 * @property value The [Response] value.
 */
internal class SingleBidResponse: BidResponseValidator(), BidHolder<Response<BidResponse>, Bid> {

    override var response: Response<BidResponse>
        get() = super.response
        set(value) {
            super.response = value
            val bidResponse = value.get()
            // Same rule as the list variant: a well-formed body and HTTP 200.
            valid = bidResponse?.let { isValidResponse(it) } == true && value.code == 200
        }

    private var valid: Boolean = false

    override fun isValid(): Boolean = valid

    override fun getValue(): Response<BidResponse> = this.response

    override fun setValue(value: Response<BidResponse>) {
        response = value
    }

    override fun getStatusCode(): Int = response.code

    /**
     * True only when the response is valid and every bid in every seat passes validateBid. Any
     * exception yields false.
     */
    override fun isRejected(): Boolean {

        try {
            val bidResponse = response.get()
            if (bidResponse?.let { hasValidBids(it) } == true && valid) {
                return true
            }
        } catch (e: Exception) {
            // a malformed response counts as false
        }

        return false
    }

    override fun getBid(): Bid? {
            val bidResponse = response.get()
            // Emptiness is checked before indexing, so a response without bids yields null instead
            // of throwing.
            if (bidResponse != null && bidResponse.seatbid.isNotEmpty() && bidResponse.seatbid[0].bid.isNotEmpty()) {
                return bidResponse.seatbid[0].bid[0]
            }
            return null
        }

    override fun isAccepted(): Boolean {
            // A missing bid counts as accepted, the same as an unfilled one.
            return getBid()?.isUnfilled() ?: true
        }
}
