/*
 * Turns a bid holder's validity and status code into a State and reports it to the listener
 * through onHandle. On success it then reports a second LoadSuccessState that carries the bids.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.status

import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.BidArrayHolder

internal class AdLoadStateUpdater<R, V>(
    l: LoadStatusListener<V>
) : BaseStatusHandler<V>(l) {

    fun applyBidValidation(validator: BidArrayHolder<R, V>): State {
        // Validity is checked first, so a valid holder yields OkState even with status 204. An
        // invalid holder with 204 gives NoContentError, and any other code gives OtherError.
        val result: State = when {
            validator.isValid() -> OkState("Succeed Receive BidResponse.")
            validator.getStatusCode() == 204 -> StatusError.NoContentError()
            else -> StatusError.OtherError(ErrorDetail(message = "Somehow the data of AdLoader was empty."), true)
        }
        onHandle(result)
        // The OkState is reported before LoadSuccessState, and errors produce only the one
        // onHandle call.
        when (result) {
            is OkState ->
                onHandle(LoadSuccessState("Bid is valid."), validator.getBids())
        }
        return result
    }
}
