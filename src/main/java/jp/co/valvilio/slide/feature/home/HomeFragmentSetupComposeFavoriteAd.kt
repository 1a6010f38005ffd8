/*
 * Exposes HomeFragment.favoriteAd as a one-argument function object that forwards each ad model
 * unchanged.
 */
package jp.co.valvilio.slide.feature.home

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import kotlin.jvm.functions.Function1

internal class HomeFragmentSetupComposeFavoriteAd(private val receiver: HomeFragment) :
    Function1<SlideAdModel, Unit> {
    override fun invoke(p1: SlideAdModel) = receiver.favoriteAd(p1)
}
