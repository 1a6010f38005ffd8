/*
 * Wraps a click callback as a no-argument function that calls it with a fixed index, ad model and
 * combined position.
 */
package jp.co.valvilio.slide.feature.home.presentation

import jp.co.valvilio.slide.common.ads.model.SlideAdModel

private class AdClickAction(
    private val action: (Int, SlideAdModel, Int) -> Unit,
    private val index: Int,
    private val adModel: SlideAdModel,
    private val baseIndex: Int,
    private val offset: Int,
) : () -> Unit {

    override fun invoke() {
        // The third argument is the sum; for example, baseIndex 3 and offset 2 pass 5.
        action(index, adModel, baseIndex + offset)
    }
}
