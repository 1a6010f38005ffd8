package com.valvilio.android.ads.runa.internal.domain.usecase.adprovider;

import android.os.Bundle;

import com.valvilio.android.ads.core.http.Response;
import com.valvilio.android.ads.runa.AdSpotData;
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid;
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse;
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.AdLoaderValidationResult;
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.BidArrayHolder;
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.BidHolder;

import java.lang.reflect.InvocationTargetException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Describes how an ad provider should send bid request.
 */
public interface BidRequestSender {

    /**
     * Sends bid request for a single AdSpotData object.
     * @param adSpot AdSpot object which holds ad specification.
     * @param requestId Id of the request.
     * @param success Callback in case of a successful response.
     * @param failure Callback in case of error response.
     */
    void sendBidRequest(@NotNull AdSpotData adSpot,
                               @NotNull String requestId,
                               @Nullable Function1<? super BidHolder<Response<BidResponse>, Bid>, Unit> success,
                               @Nullable Function2<? super Response<BidResponse>, ? super com.valvilio.android.ads.core.http.Error, Unit> failure);
    /**
     * Sends bid request for an array of AdSpotData objects.
     * Such request will result in an array of results.
     * @param adSpot AdSpot objects which hold ad specification.
     * @param requestId Id of the request.
     * @param data Additional data to be send with the request.
     * @param success Callback in case of a successful response.
     * @param failure Callback in case of error response.
     */
    void sendBidRequest(@NotNull AdSpotData[] adSpot,
                               @NotNull String requestId,
                               @Nullable Bundle data,
                               @Nullable Function1<? super BidArrayHolder<Response<BidResponse>, AdLoaderValidationResult[]>, Unit> success,
                               @Nullable Function2<? super Response<BidResponse>, ? super com.valvilio.android.ads.core.http.Error, Unit> failure) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    /**
     * Helpers applying default arguments; a set bit in the mask replaces the callback with null.
     */
    final class BidRequestSenderDefaults {

        /**
         * Applies default arguments. Each mask bit matches a parameter by position: 1 adSpot, 2
         * requestId, 4 success, 8 failure. Only the callbacks have defaults, so bits 1 and 2 are
         * ignored and adSpot and requestId always pass through.
         */
        public static void sendBidRequest(
                BidRequestSender sender,
                AdSpotData adSpot,
                String requestId,
                Function1 success,
                Function2 failure,
                int mask,
                Object handler) {
            // A non-null handler is rejected before the sender is called, so no request is sent in
            // that case.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendBidRequest");
            }
            // For example, mask 12 (4 | 8) sends the request with both callbacks null.
            sender.sendBidRequest(adSpot, requestId, (mask & 4) != 0 ? null : success, (mask & 8) != 0 ? null : failure);
        }

        /**
         * Here data takes bit 4, which moves success to 8 and failure to 0x10. The bit values
         * therefore differ from the single-spot helper above.
         */
        public static void sendBidRequest(
                BidRequestSender sender,
                AdSpotData[] adSpot,
                String requestId,
                Bundle data,
                Function1 success,
                Function2 failure,
                int mask,
                Object handler) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
                InvocationTargetException {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendBidRequest");
            }
            // Mask 0x18 (8 | 0x10) nulls both callbacks but keeps data, while mask 4 drops only
            // data. Reflective exceptions from the sender pass through unchanged.
            sender.sendBidRequest(adSpot, requestId, (mask & 4) != 0 ? null : data, (mask & 8) != 0 ? null : success,
                    (mask & 0x10) != 0 ? null : failure);
        }
    }
}
