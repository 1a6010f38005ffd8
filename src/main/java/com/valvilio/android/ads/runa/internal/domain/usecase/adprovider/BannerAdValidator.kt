package com.valvilio.android.ads.runa.internal.domain.usecase.adprovider

import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.BidHolder

/**
 * Passes a banner ad validation use case holding the loaded response to the given [callback].
 * @param callback the callback interface that is invoked with the validation use case of the [Bid].
 * @param provider the ad provider that supplies the validation use case.
 * */
internal class BannerAdValidator(
    private val callback: ((BidHolder<Response<BidResponse>, Bid>) -> Unit)?,
    private val provider: AdProviderKind
) : (Response<BidResponse>) -> Unit {

    /**
     * Invoked with the loaded response; hands it to a new validation use case.
     * */
    override fun invoke(it: Response<BidResponse>) {
        // With a null callback the safe call skips the argument too, so no use case is created.
        // The provider kind must yield a BannerAdValidationUseCase, or the cast throws
        // ClassCastException.
        callback?.invoke(
            (AdProviderKind.getProvider(provider)
                .invoke() as BidHolder<Response<BidResponse>, Bid>)
                .apply {
                    // The response is set before the use case reaches the callback, so the
                    // callback always receives it loaded.
                    setValue(it)
                }
        )
    }
}
