package com.valvilio.android.ads.runa.internal.domain.delegate

import android.util.Size
import com.valvilio.android.ads.runa.internal.domain.model.AdSizeType
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.ClickActionUseCase
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.EventChannel
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.SendActionUseCase
import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.BidRequestSender
import com.valvilio.android.ads.runa.internal.domain.usecase.om.OmSession
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.util.adsize.AdSizeCalculator




/**
 * Every accessor and calculateAdSize return non-null values.
 */
internal interface AdSizeDelegate {

    val adProvider: BidRequestSender
    /**
     * The view, size and size type are all required.
     */
    fun calculateAdSize(adView: BannerAdClient, size: Size, adSizeType: AdSizeType): AdSizeCalculator
    val adAction: SendActionUseCase
    val adActionSource: EventChannel<String>
    val viewDelegate: AdViewGroupDelegate
    val adActionLogger: ClickActionUseCase
    val omidTracker: OmSession
}
