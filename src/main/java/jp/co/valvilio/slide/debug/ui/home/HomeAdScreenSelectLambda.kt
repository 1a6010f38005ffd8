package jp.co.valvilio.slide.debug.ui.home

import jp.co.valvilio.slide.common.ads.model.SlideAdModel

/**
 * Empty lambda taking a SlideAdModel, used by HomeAdScreen.
 */
object HomeAdScreenSelectLambda : (SlideAdModel) -> Unit {
    /**
     * Ignores the selected model. This is a shared no-op selection handler.
     */
    override fun invoke(p1: SlideAdModel) {
    }
}
