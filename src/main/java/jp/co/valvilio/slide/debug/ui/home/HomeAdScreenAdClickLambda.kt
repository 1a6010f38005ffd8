/*
 * Adapts item to a no-argument callback, always passing 7, a new SlideAdModel and 0.
 */
package jp.co.valvilio.slide.debug.ui.home

import jp.co.valvilio.slide.common.ads.model.SlideAdModel

class HomeAdScreenAdClickLambda(private val item: (Int, SlideAdModel, Int) -> Unit) : () -> Unit {
    override fun invoke() {
        item.invoke(
            7,
            SlideAdModel(
            ),
            0,
        )
    }
}
