package com.valvilio.android.ads.runa.internal.domain.usecase.adprovider

import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.AdLoaderValidationResult
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.BidArrayHolder

/**
 * Use case that provides a validation use case with an [Array] of [AdLoaderValidationResult]
 * for the given [Response] to the given [callback] while loading an ad.
 * @param callback the callback interface that is invoked with the validation use case.
 * @param provider the ad provider that supplies the validation use case.
 * */
internal class AdLoaderValidator(
    private val callback: ((BidArrayHolder<Response<BidResponse>, Array<AdLoaderValidationResult>>) -> Unit)?,
    private val provider: AdProviderKind
) : (Response<BidResponse>) -> Unit {

    /**
     * Invoked with the loaded response; hands it to a new validation use case and passes
     * that use case to the [callback].
     * */
    override fun invoke(res: Response<BidResponse>) {
        // With a null callback the safe call skips the argument, so the provider is never invoked.
        // The provider kind must yield an AdLoaderValidationUseCase, otherwise the unchecked cast
        // throws ClassCastException.
        callback?.invoke(
            (AdProviderKind.getProvider(provider)
                .invoke() as BidArrayHolder<Response<BidResponse>, Array<AdLoaderValidationResult>>)
                .apply {
                    // The response is set before the use case is passed on, so the callback sees
                    // it already holding this response.
                    setValue(res)
                }
        )
    }
}
