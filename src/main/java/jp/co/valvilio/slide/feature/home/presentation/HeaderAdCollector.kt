/*
 * Rebuilds the home header ad on every emission, whatever the emitted Boolean is. It first
 * releases the previous header web view. It then asks the view model's top-ad use case and the
 * remote header placement whether a new RunaWebView may be built. The resulting HeaderAdViewData
 * is written into the Compose state, which is the collector's only output. The view model keeps
 * just a weak reference to the new view, so the state value holds the strong one.
 */
package jp.co.valvilio.slide.feature.home.presentation

import android.os.Build
import androidx.compose.runtime.MutableState
import java.lang.ref.WeakReference
import jp.co.valvilio.slide.common.ads.model.toBannerCallback
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.ads.presentation.BannerClickListener
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ViewCallback

internal class HeaderAdCollector(
    private val fragment: HomeFragment,
    private val state: MutableState<AdViewModel.HeaderAdViewData>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val vm = fragment.adViewModel
        val context = fragment.requireContext()
        // Release the previously shown header ad view
        vm.headerWebViewRef.get()?.release()
        // Both a refusal from the use case and a missing placement, or one whose minOsVersion is
        // above the device SDK, fall through to an empty HeaderAdViewData, so the state never
        // keeps the released view.
        val data = if (vm.canLoadTopAdUseCase.execute(false)) {
            val headerPlacement = vm.appConfigHolder.remoteConfig.runaAdConfig.headerPlacement
            if (headerPlacement != null && Build.VERSION.SDK_INT >= headerPlacement.minOsVersion) {
                val runaWebView = RunaWebView(
                    context,
                    null,
                    0,
                    ViewCallback(headerPlacement, 2).toBannerCallback(),
                    headerPlacement.height > 0
                )
                val webViewUrl = headerPlacement.webViewUrl
                if (webViewUrl != null) {
                    // Without a URL the view is still installed and wired for clicks, but is never
                    // told to load.
                    runaWebView.loadAd(0, webViewUrl)
                }
                runaWebView.onBannerClick = BannerClickListener(vm)
                vm.headerWebViewRef = WeakReference(runaWebView)
                AdViewModel.HeaderAdViewData(runaWebView, headerPlacement)
            } else {
                AdViewModel.HeaderAdViewData()
            }
        } else {
            AdViewModel.HeaderAdViewData()
        }
        state.value = data
    }
}
