/*
 * Accepts an index and an ad model, ignores both, and always returns null.
 */
package jp.co.valvilio.slide.debug.ui.home

import jp.co.valvilio.slide.common.ads.model.SlideAdModel

object HomeAdScreenAdPositionLambda : (Int, SlideAdModel) -> Any? {
    override fun invoke(
        p1: Int,
        p2: SlideAdModel
    ): Any? {
        return null
    }
}
