/*
 * Derives a State for a banner bid response and reports it through onHandle. Depending on the
 * holder's flags, it then sends up to two further reports that carry the bid.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.status

import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.BidHolder

internal class BannerLoadStateUpdater<R>(
    l: LoadStatusListener<R>
) : BaseStatusHandler<R>(l) {

    fun applyBannerValidation(validator: BidHolder<Response<BidResponse>, R>): State {
        // Same order as the bid-array updater: validity first, then status 204 gives
        // NoContentError, and anything else gives OtherError.
        val result: State = when {
            validator.isValid() -> OkState("Succeed Receive BidResponse.")
            validator.getStatusCode() == 204 -> StatusError.NoContentError()
            else -> StatusError.OtherError(ErrorDetail(message = "Somehow the banner data was empty."), true)
        }
        onHandle(result)
        when {
            // This check does not depend on the State derived above, so it can fire even after an
            // error State.
            validator.isRejected() ->
                onHandle(LoadSuccessState("Bid is valid."), validator.getBid())
        }
        when {
            // This check is separate from the isRejected one, so neither, either or both follow-up
            // reports may be sent.
            validator.isAccepted() -> onHandle(StatusError.Unfilled, validator.getBid())
        }
        return result
    }
}
