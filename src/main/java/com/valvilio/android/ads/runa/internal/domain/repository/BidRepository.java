/*
 * Declares how bids are fetched for ad spots. requestBid sends one AdSpotData to a base URL.
 * requestBids sends an array of them along with an optional Bundle of extras. Each reports through
 * an optional success callback, which gets a Response of BidResponse, or an optional error
 * callback, which gets that Response and an Error. The static helpers let a caller leave out the
 * extras or the callbacks by bit mask, then forward to the instance methods on the given
 * repository.
 */
package com.valvilio.android.ads.runa.internal.domain.repository;

import android.os.Bundle;

import com.valvilio.android.ads.core.http.Response;
import com.valvilio.android.ads.runa.AdSpotData;
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse;

import java.lang.reflect.InvocationTargetException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BidRepository {

    void requestBid(@NotNull AdSpotData spotData, @NotNull String baseUrl, @Nullable Function1<? super Response<BidResponse>, Unit> onSuccess,  @Nullable Function2<? super Response<BidResponse>, ? super com.valvilio.android.ads.core.http.Error, Unit> onError);

    void requestBids(@NotNull AdSpotData [] adSpots, @NotNull String baseUrl, @Nullable Bundle extra, @Nullable Function1<? super Response<BidResponse>, Unit> onSuccess,  @Nullable Function2<? super Response<BidResponse>, ? super com.valvilio.android.ads.core.http.Error, Unit> onError) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    // Helpers that fill in omitted default arguments; bits of the mask mark the omitted parameters.
    final class DefaultImpls {
        /**
         * Bits 1 and 2 would stand for spotData and baseUrl, but this helper never checks them, so
         * both are always passed through. Bit 4 drops onSuccess and bit 8 drops onError, so a mask
         * of 12 calls requestBid with both callbacks null. A non-null superCall throws before
         * anything is forwarded.
         */
        public static void requestBid$default(BidRepository repository, AdSpotData spotData, String baseUrl, Function1 onSuccess, Function2 onError, int defaultMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBannerAd");
            }
            repository.requestBid(spotData, baseUrl, (defaultMask & 4) != 0 ? null : onSuccess, (defaultMask & 8) != 0 ? null : onError);
        }

        /**
         * Here extra takes bit 4, so the callbacks move to bits 8 and 16. A mask of 0x18 keeps
         * extra but passes null for both callbacks, while a mask of 4 alone drops only extra.
         */
        public static void requestBids$default(BidRepository repository, AdSpotData[] adSpots, String baseUrl, Bundle extra, Function1 onSuccess, Function2 onError,
                int defaultMask, Object superCall) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
                InvocationTargetException {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBannerAd");
            }
            repository.requestBids(adSpots, baseUrl, (defaultMask & 4) != 0 ? null : extra, (defaultMask & 8) != 0 ? null : onSuccess,
                    (defaultMask & 0x10) != 0 ? null : onError);
        }
    }
}
