/*
 * Zero-argument callback that, when invoked, passes its captured ad model to onSelect.
 */
package jp.co.valvilio.slide.debug.ui.home

import jp.co.valvilio.slide.common.ads.model.SlideAdModel

class BannerAdClickLambda(private val onSelect: (SlideAdModel) -> Unit, private val model: SlideAdModel) : () -> Unit {
    override fun invoke() {
        onSelect(model)
    }
}
