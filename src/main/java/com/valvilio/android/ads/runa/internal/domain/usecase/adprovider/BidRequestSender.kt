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

import java.lang.reflect.InvocationTargetException

/**
 * Describes how an ad provider should send bid request.
 */
interface BidRequestSender {

    /**
     * Sends bid request for a single AdSpotData object.
     * @param adSpotData AdSpot object which holds ad specification.
     * @param impressionId Id of the request.
     * @param onSuccess Callback in case of a successful response.
     * @param onError Callback in case of error response.
     */
    fun sendBidRequest(
        adSpotData: AdSpotData,
        impressionId: String,
        onSuccess: ((BidHolder<Response<BidResponse>, Bid>) -> Unit)? = null,
        onError: ((Response<BidResponse>?, Error) -> Unit)? = null
    )

    /**
     * Sends bid request for an array of AdSpotData objects.
     * Such request will result in an array of results.
     * @param adSpotData AdSpot objects which hold ad specification.
     * @param impressionId Id of the request.
     * @param bundle Additional data to be send with the request.
     * @param onSuccess Callback in case of a successful response.
     * @param onError Callback in case of error response.
     */
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun sendBidRequest(
        adSpotData: Array<AdSpotData>,
        impressionId: String,
        bundle: Bundle? = null,
        onSuccess: ((BidArrayHolder<Response<BidResponse>, Array<AdLoaderValidationResult>>) -> Unit)? = null,
        onError: ((Response<BidResponse>?, Error) -> Unit)? = null
    )
}
