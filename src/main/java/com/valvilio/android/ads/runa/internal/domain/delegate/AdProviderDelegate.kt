package com.valvilio.android.ads.runa.internal.domain.delegate

import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.BidRequestSender



interface AdProviderDelegate {

    /**
     * Both accessors return non-null values.
     */
    val adProvider: BidRequestSender
    val adLoader: AdLoaderDelegate
}
