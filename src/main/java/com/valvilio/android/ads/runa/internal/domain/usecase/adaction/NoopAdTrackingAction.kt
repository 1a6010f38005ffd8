package com.valvilio.android.ads.runa.internal.domain.usecase.adaction

import android.content.Context
import com.valvilio.android.ads.runa.internal.infrastructure.datasource.ClickRepositoryImpl

/**
 * The banner's click action: opens the click URL and fetches click trackers through
 * [ClickRepositoryImpl]; it records no tracking of its own.
 */
internal object NoopAdTrackingAction : ClickActionUseCase {
    override fun performClick(context: Context, clickUrl: String, onResult: ((Exception, String) -> Unit)?) =
        ClickRepositoryImpl().click(context, clickUrl, onResult)

    override fun performClicks(clickUrl: Array<String>) = ClickRepositoryImpl().clickAll(clickUrl)
}
