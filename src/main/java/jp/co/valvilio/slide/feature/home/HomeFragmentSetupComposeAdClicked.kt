/*
 * Wraps HomeFragment.adClicked as a three-argument function object that forwards each call's
 * arguments unchanged and in order.
 */
package jp.co.valvilio.slide.feature.home

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import kotlin.jvm.functions.Function3

internal class HomeFragmentSetupComposeAdClicked(private val receiver: HomeFragment) :
    Function3<Int, SlideAdModel, Int, Unit> {
    override fun invoke(p1: Int, p2: SlideAdModel, p3: Int) = receiver.adClicked(p1, p2, p3)
}
