/*
 * Passes its four constructor values straight into a new OsusumeScreenViewModel, so the
 * ViewModelProvider can build it with those dependencies.
 */
package jp.co.valvilio.sps.web.osusume.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jp.co.valvilio.sps.web.ScreenSdk
import jp.co.valvilio.sps.web.common.coroutine.Dispatchers
import jp.co.valvilio.sps.web.model.ads.AdRequestData

internal class OsusumeScreenViewModelFactory(
    private val screenSdk: ScreenSdk,
    private val dispatchers: Dispatchers,
    private val adRequestData: AdRequestData,
    private val isWidget: Boolean,
) : ViewModelProvider.Factory {
    /**
     * modelClass is not read, so every request returns an OsusumeScreenViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OsusumeScreenViewModel(
            screenSdk,
            dispatchers,
            adRequestData,
            isWidget,
        ) as T
    }
}
