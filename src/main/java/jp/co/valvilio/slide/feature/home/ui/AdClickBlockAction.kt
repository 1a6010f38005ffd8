/*
 * Adapts a three-argument ad callback into a no-argument action that fixes the index and ad when
 * constructed.
 */
package jp.co.valvilio.slide.feature.home.ui

import jp.co.valvilio.slide.common.ads.model.SlideAdModel

internal class AdClickBlockAction(
    private val block: (Int, SlideAdModel, Int) -> Unit,
    private val index: Int,
    private val adModel: SlideAdModel,
    private val start: Int,
    private val offset: Int,
) : () -> Unit {
    override fun invoke() {
        // The third argument is the sum of start and offset: start 3 with offset 2 passes 5.
        block(
            index,
            adModel,
            start + offset
        )
    }
}
