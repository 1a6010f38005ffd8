package jp.co.valvilio.slide.common.ads.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Takes the landing page URL of a banner clicked in the header ad view and tracks the click on the
 * IO dispatcher.
 */
class BannerLpUrlHandler(
    private val viewModel: AdViewModel
) : (String) -> Unit {
    override fun invoke(bannerLpUrl: String) {
        viewModel.apply {
            // Runs in viewModelScope on IO, so invoke returns at once and the load is cancelled
            // when the view model is cleared.
            viewModelScope.launch(Dispatchers.IO) {
                HomeMobileBannerClickTracker(viewModel, bannerLpUrl).track()
            }
        }
    }
}
