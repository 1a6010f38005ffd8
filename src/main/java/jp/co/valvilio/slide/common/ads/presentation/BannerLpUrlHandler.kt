package jp.co.valvilio.slide.common.ads.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Takes a banner landing page URL and loads the header ad view for it on the IO dispatcher.
 */
class BannerLpUrlHandler(
    private val viewModel: AdViewModel
) : (String) -> Unit {
    override fun invoke(bannerLpUrl: String) {
        viewModel.apply {
            // Runs in viewModelScope on IO, so invoke returns at once and the load is cancelled
            // when the view model is cleared.
            viewModelScope.launch(Dispatchers.IO) {
                loadHeaderAdView(bannerLpUrl)
            }
        }
    }
}
