package jp.co.valvilio.slide.debug.ui.home

import jp.co.valvilio.slide.common.ads.model.SlideAdModel

/**
 * Empty ad callback lambda used by HomeAdScreen.
 */
object HomeAdScreenAdCallbackLambda : (Int, SlideAdModel, Int) -> Unit {
    /**
     * Discards the type, model and position, so ad events are dropped.
     */
    override fun invoke(type: Int, model: SlideAdModel, position: Int) {
    }
}
