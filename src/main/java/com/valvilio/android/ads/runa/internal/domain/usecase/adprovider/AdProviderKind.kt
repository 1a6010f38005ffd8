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
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.ValueHolder

/**
 * The two ways to ask the ad server for bids: NORMAL for one ad spot (banner, interstitial),
 * MULTIPLE for several spots in one request (AdLoader). The response goes through the validation
 * use case of the kind ([getProvider]) before it reaches the success callback.
 */
enum class AdProviderKind : AdProviderType {
    NORMAL,
    MULTIPLE;

    override fun sendBidRequest(
        adSpotData: AdSpotData,
        impressionId: String,
        onSuccess: ((BidHolder<Response<BidResponse>, Bid>) -> Unit)?,
        onError: ((Response<BidResponse>?, Error) -> Unit)?
    ) {
        RepositoryProviderA().requestBid(adSpotData, impressionId, BannerAdValidator(onSuccess, this), onError)
    }

    override fun sendBidRequest(
        adSpotData: Array<AdSpotData>,
        impressionId: String,
        bundle: Bundle?,
        onSuccess: ((BidArrayHolder<Response<BidResponse>, Array<AdLoaderValidationResult>>) -> Unit)?,
        onError: ((Response<BidResponse>?, Error) -> Unit)?
    ) {
        RepositoryProviderB().requestBids(adSpotData, impressionId, bundle, AdLoaderValidator(onSuccess, this), onError)
    }

    companion object {
        /** The factory of the validation use case that reads a response of [kind]. */
        fun getProvider(kind: AdProviderKind): () -> ValueHolder<Response<BidResponse>> = when (kind) {
            NORMAL -> BidResponseUseCaseProvider
            MULTIPLE -> BidResponseValidatorProvider
        }
    }
}
