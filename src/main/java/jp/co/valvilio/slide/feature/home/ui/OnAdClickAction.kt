/*
 * Binds one ad to a click callback, giving a no-argument action that passes that ad on.
 */
package jp.co.valvilio.slide.feature.home.ui

import jp.co.valvilio.slide.common.ads.model.SlideAdModel

internal class OnAdClickAction(
    private val adModel: SlideAdModel,
    private val onClick: (SlideAdModel) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(adModel)
    }
}
