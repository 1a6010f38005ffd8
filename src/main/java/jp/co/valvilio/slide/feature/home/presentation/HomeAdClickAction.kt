/*
 * Binds one ad model to a click handler so it can be passed as a no-argument function.
 */
package jp.co.valvilio.slide.feature.home.presentation

import jp.co.valvilio.slide.common.ads.model.SlideAdModel

private class HomeAdClickAction(
    private val adModel: SlideAdModel,
    private val onClick: (SlideAdModel) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onClick(adModel)
    }
}
