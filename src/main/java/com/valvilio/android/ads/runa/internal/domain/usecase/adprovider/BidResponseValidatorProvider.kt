package com.valvilio.android.ads.runa.internal.domain.usecase.adprovider

import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.runa.internal.di.DependencyContainer
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.BidValidationResults
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.ValueHolder

/**
 * Defines a use case that returns a validation result of a "BidResponse".
 * */
internal object BidResponseValidatorProvider : () -> ValueHolder<Response<BidResponse>> {

    /**
     * When [invoke] is called, return a use case that handles a "Response<BidResponse>" instance.
     * */
    override fun invoke(): ValueHolder<Response<BidResponse>> {
        // Read only for the side effect of loading DependencyContainer before the holder is
        // created; the value is discarded.
        @Suppress("UNUSED_EXPRESSION")
        DependencyContainer.BidRepositoryHolder
        // A new BidValidationResults is created on every call; this provider caches nothing.
        return BidValidationResults()
    }
}
