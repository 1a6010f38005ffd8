package jp.co.valvilio.slide.feature.home.presentation

import jp.co.valvilio.slide.common.ads.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import kotlin.jvm.functions.Function1

internal class AdListSyncReference(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(
        arity,
        receiver,
        owner,
        name,
        signature,
        flags
), Function1<SlideAdModel, Unit> {

    /**
     * Replaces the failed ad p1 in adList. The lock on the view model serialises these
     * replacements.
     */
    override fun invoke(p1: SlideAdModel) {
        val homeViewModel = this.receiver as HomeViewModel
        synchronized(homeViewModel) {
            // The last ad of a non-web, non-extend, non-empty type is the temp-fill candidate.
            val previousTempFill = homeViewModel.adList.findLast { ad ->
                ad.localAdType !== LocalAdType.RUNA_WEB &&
                        ad.localAdType !== LocalAdType.EXTEND &&
                        ad.localAdType !== LocalAdType.RUNA_WEB_CARD &&
                        ad.localAdType !== LocalAdType.EMPTY
            }
            // indexOf finds the first equal element, which can precede the one findLast picked if
            // duplicates exist.
            val tempIndex = previousTempFill?.let { homeViewModel.adList.indexOf(it) } ?: -1

            var changed = false
            val updated = homeViewModel.adList.map { current ->
                // When the targeted failed item is found:
                // - If it has fallback in SlideAdModel → swap in this position, keep others.
                // - Else → swap with previous temp-fill (or itself if none). Also remove one
                //          instance of that temp-fill from the list to balance.
                if (current == p1) {
                    val fallback = current.fallback
                    // [A, B, X] with X failed, no fallback and B the temp-fill becomes [A, B, B],
                    // then [A, B].
                    if (fallback == null) {
                        changed = true
                        previousTempFill ?: current
                    } else fallback
                } else current
            }

            // With a fallback, changed stays false and the list keeps its length.
            val result = if (changed) {
                val adListBuilder = updated.toMutableList()
                // Remove only one instance of the previous temp-filled banner to
                // balance the leftover from the inserted temp-fill.
                if (tempIndex >= 0) {
                    adListBuilder.removeAt(tempIndex)
                }
                adListBuilder.toList()
            } else {
                updated
            }

            homeViewModel.adList = result
        }
    }
}
