package com.valvilio.android.ads.runa.internal.domain.delegate

import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.BidRequestSender



/**
 * Supplies the bid sender and the interstitial inputs; both getters are annotated non-null.
 */
interface InterstitialAdProviderDelegate {

    val adProvider: BidRequestSender

    val interstitialDelegate: InterstitialDelegate
}
