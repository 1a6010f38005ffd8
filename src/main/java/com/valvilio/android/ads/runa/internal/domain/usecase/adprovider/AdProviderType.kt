package com.valvilio.android.ads.runa.internal.domain.usecase.adprovider

import android.os.Bundle
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.runa.AdSpotData
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.AdLoaderValidationResult
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.BidArrayHolder
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.BidHolder

/**
 * A [BidRequestSender] as the delegates hand it out, with Kotlin parameter names so callers can
 * name the arguments.
 */
interface AdProviderType : BidRequestSender {
    override fun sendBidRequest(
        adSpotData: AdSpotData,
        impressionId: String,
        onSuccess: ((BidHolder<Response<BidResponse>, Bid>) -> Unit)?,
        onError: ((Response<BidResponse>?, Error) -> Unit)?
    )

    override fun sendBidRequest(
        adSpotData: Array<AdSpotData>,
        impressionId: String,
        bundle: Bundle?,
        onSuccess: ((BidArrayHolder<Response<BidResponse>, Array<AdLoaderValidationResult>>) -> Unit)?,
        onError: ((Response<BidResponse>?, Error) -> Unit)?
    )
}
