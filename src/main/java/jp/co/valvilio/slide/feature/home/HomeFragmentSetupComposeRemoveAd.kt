package jp.co.valvilio.slide.feature.home

import jp.co.valvilio.slide.common.ads.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.feature.home.presentation.HomeViewModel
import kotlin.jvm.functions.Function1

internal class HomeFragmentSetupComposeRemoveAd(private val receiver: HomeViewModel) :
    Function1<SlideAdModel, Unit> {
    override fun invoke(p1: SlideAdModel) {
        val receiver = receiver
        val item = p1

        // Reading and replacing adList under the view model's lock keeps concurrent removals from
        // overwriting each other.
        synchronized(receiver) {
            val itemList = receiver.adList
            // The shared fallback is the last ad that is not RUNA_WEB, RUNA_WEB_CARD, EXTEND or
            // EMPTY.
            val fallBackAd =
                itemList.lastOrNull {
                    (
                            it.localAdType != LocalAdType.RUNA_WEB &&
                                    it.localAdType != LocalAdType.EXTEND
                                    && it.localAdType != LocalAdType.RUNA_WEB_CARD
                                    && it.localAdType != LocalAdType.EMPTY
                            )
                }
            val fallBackIndex = if (fallBackAd != null) {
                itemList.indexOf(
                    fallBackAd
                )
            } else {
                -1
            }
            var shouldDerefer = false
            val newList = mutableListOf<SlideAdModel>().apply {
                itemList.forEach {
                    // Every ad equal to the item is replaced, by its own fallback if it has one.
                    // Otherwise the shared fallback is used, or the ad itself when none exists.
                    if (it == item) {
                        val fallback = it.fallback
                        if (fallback == null) {
                            shouldDerefer = true
                            this.add(fallBackAd ?: it)
                        } else {
                            this.add(fallback)
                        }
                    } else {
                        this.add(it)
                    }
                }
            }

            // the fallback ad took the removed ad's place, so drop it from its old index
            if (shouldDerefer) {
                val deferencedList = newList.toMutableList()
                // Removing A from [A, B, C] with C as fallback gives [C, B, C], and dropping index
                // 2 leaves [C, B].
                if (fallBackIndex >= 0) {
                    deferencedList.removeAt(fallBackIndex)
                }
                receiver.adList = deferencedList.toList()
            } else {
                receiver.adList = newList
            }
        }
    }
}
