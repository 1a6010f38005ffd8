/*
 * Ignores its Int argument and returns a freshly constructed SlideAdModel, never null.
 */
package jp.co.valvilio.slide.debug.ui.home

import jp.co.valvilio.slide.common.ads.model.SlideAdModel

object HomeAdScreenDefaultAdLambda : (Int) -> SlideAdModel? {
    override fun invoke(p1: Int): SlideAdModel? {
        return SlideAdModel()
    }
}
