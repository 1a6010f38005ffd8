/*
 * Sends bid requests for one ad spot or for several through AdRequest2, scheduled on the shared
 * ThreadDispatcher executor. Both methods follow the same chain: get a request from ApiClient,
 * attach the body from BidRequestBody, set the executor, then enqueue. The response or error is
 * forwarded to the caller's callbacks.
 */
package com.valvilio.android.ads.runa.internal.infrastructure.datasource

import android.os.Bundle
import com.valvilio.android.ads.core.api.ApiClient
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.runa.AdSpotData
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import com.valvilio.android.ads.runa.internal.domain.repository.BidRepository
import com.valvilio.android.ads.runa.internal.infrastructure.api.AdRequest2
import com.valvilio.android.ads.runa.internal.util.concurrent.ThreadDispatcher

internal class AdDataSource : BidRepository {

    override fun requestBid(
        adSpotData: AdSpotData,
        uuid: String,
        onSuccess: ((Response<BidResponse>) -> Unit)?,
        onError: ((Response<BidResponse>?, Error) -> Unit)?
    ) {
        // Callbacks are optional; when one is null, the result it would receive is dropped without
        // notice.
        ApiClient.call<AdRequest2>()
            .withRequest(BidRequestBody.create(adSpotData))
            .requestSchedule(ThreadDispatcher.executor)
            .enqueue(
                { onSuccess?.invoke(it) },
                { response, error -> onError?.invoke(response, error) },
                true
            )
    }

    override fun requestBids(
        requiredData: Array<AdSpotData>,
        uuid: String,
        bundle: Bundle?,
        onSuccess: ((Response<BidResponse>) -> Unit)?,
        onError: ((Response<BidResponse>?, Error) -> Unit)?
    ) {
        // The bundle goes into the body together with all spots, so a single request covers the
        // whole array.
        ApiClient.call<AdRequest2>()
            .withRequest(BidRequestBody.create(requiredData, bundle))
            .requestSchedule(ThreadDispatcher.executor)
            .enqueue(
                { onSuccess?.invoke(it) },
                { response, error -> onError?.invoke(response, error) },
                true
            )
    }
}
