/*
 * Exposes HomeFragment.getAdModel as a function from Int to a nullable ad model, forwarding each
 * call directly.
 */
package jp.co.valvilio.slide.feature.home

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import kotlin.jvm.functions.Function1

internal class HomeFragmentSetupComposeAdModel(private val receiver: HomeFragment) :
    Function1<Int, SlideAdModel?> {
    override fun invoke(p1: Int) = receiver.getAdModel(p1)
}
