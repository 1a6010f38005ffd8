/*
 * Returns the result of a one-argument callback whose behaviour is fixed by kind. Kind 0 records a
 * banner-click event for an ad model and returns Unit. Any other kind passes a list scroll state
 * to the view model's banner-impression logging.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultViewModel
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiEvent
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTrackingData

public class OmikujiResultCallback(
    @JvmField public val viewModel: OmikujiResultViewModel,
    @JvmField public val kind: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast is unchecked, so any argument other than a SlideAdModel throws
                // ClassCastException.
                val model = input as SlideAdModel
                viewModel.tracking.track(OmikujiEvent.BannerClick, OmikujiTrackingData.SlideModelData(model))
                return Unit
            }
            else -> return OmikujiResultViewModel.logBannerImpressions(viewModel, input as LazyListState)
        }
    }
}
