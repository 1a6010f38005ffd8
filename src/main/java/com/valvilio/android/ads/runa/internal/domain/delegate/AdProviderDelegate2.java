package com.valvilio.android.ads.runa.internal.domain.delegate;

import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.BidRequestSender;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the bid sender and the interstitial inputs; both getters are annotated non-null.
 */
public interface AdProviderDelegate2 {

    @NotNull
    BidRequestSender getAdProvider();

    @NotNull
    InterstitialDelegate getInterstitialDelegate();
}
