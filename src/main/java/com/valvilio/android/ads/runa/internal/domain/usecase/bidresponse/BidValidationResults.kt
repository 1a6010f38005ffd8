package com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse

import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.createDummyBid
import com.valvilio.android.ads.runa.internal.domain.usecase.status.StatusError

/**
 * The result of a validation on a list of bids.
 *
 * @property statusCode The http response status code.
 * @property isValid When true the response passed validation and has status code 200.
 * @property hasUnmatchedImps True when the response has fewer bids than the request has imps.
 * @property value The [Response]
 */
internal class BidValidationResults(): BidResponseValidator(), BidArrayHolder<Response<BidResponse>, Array<AdLoaderValidationResult>> {

    override var response: Response<BidResponse>
        get() = super.response
        set(value) {
            // Store first so the getters read the new response; the validity fields are recomputed
            // on every assignment.
            super.response = value
            val bidResponse = value.get()
            // Needs both a well-formed body and HTTP 200; a null body gives false.
            valid = bidResponse?.let { isValidResponse(it) } == true && value.code == 200
            if (valid) {
                // The non-null assertion holds because isValid implies a parsed body. For example,
                // 3 request imps and 2 bids give true. An unreadable request counts as 0 imps,
                // which gives false.
                hasUnmatchedImps = bidResponse!!.bidCount < value.countImps()
            }
        }

    private var valid: Boolean = false

    override fun isValid(): Boolean = valid

    override fun getStatusCode(): Int = response.code

    var hasUnmatchedImps: Boolean = false

    override fun getValue(): Response<BidResponse> = response

    override fun setValue(value: Response<BidResponse>) {
        response = value
    }

    /**
     * Returns null when the response is invalid, has no seatbid, or throws. Otherwise every bid
     * gets a result, including invalid ones.
     */
    override fun getBids(): Array<AdLoaderValidationResult>? {
        try {
            if (valid) {
                val results = mutableListOf<AdLoaderValidationResult>()
                val bidResponse = this.response.get()
                bidResponse?.seatbid?.let {

                    // only the first seat's bids are used
                    for (bid in it[0].bid) {

                        // get the result of the validation
                        val (isValid, error) = validateBid(bid)

                        // create a result for the bid
                        results.add(AdLoaderValidationResult(isValid, bid, error))
                    }

                    // get the set of unmatched imp IDs
                    if (hasUnmatchedImps) {
                        // Adds one failed placeholder per requested imp with no bid, so every
                        // requested imp has a result.
                        for (id in this.response.getImpIdsDiff()) {
                            results.add(AdLoaderValidationResult(false, createDummyBid(id), StatusError.NoContentError()))
                        }
                    }

                    return results.toTypedArray()
                }
            }
        } catch (e: Exception) {
            // a malformed response yields no results
        }

        return null
    }
}
