/*
 * Collects Boolean signals and, on each emission regardless of its value, rebuilds the header ad
 * state shown by Compose. It first releases any previous header web view. It then either builds a
 * new RunaWebView from the remote header placement and keeps a weak reference to it in the
 * AdViewModel, or sets an empty HeaderAdViewData. The empty state is used when loading is not
 * allowed, the placement is missing, or the device OS is below the placement's minimum.
 */
package jp.co.valvilio.slide.feature.home

import android.os.Build
import androidx.compose.runtime.MutableState
import java.lang.ref.WeakReference
import jp.co.valvilio.slide.common.ads.model.build
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.ads.presentation.BannerLpUrlHandler
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import kotlinx.coroutines.flow.FlowCollector

internal class HomeFragmentSetupComposeHeaderAdLoader(
    private val fragment: HomeFragment,
    private val state: MutableState<AdViewModel.HeaderAdViewData>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val model = fragment.mAdViewModel
        val context = fragment.requireContext()
        // release the previous header web view before building a new one
        model.headerWebViewRef.get()?.release()
        state.value =
            if (model.canLoadTopAdUseCase.canLoad(false)) {
                val headerPlacement =
                    model.appConfigHolder.remoteConfig.runaAdConfig.headerPlacement
                // For example, a minOsVersion of 26 on a device at SDK 24 yields the empty header.
                if (headerPlacement != null && Build.VERSION.SDK_INT >= headerPlacement.minOsVersion) {
                    val view = RunaWebView(
                        context,
                        null,
                        0,
                        build { localAdWebViewData = headerPlacement.webViewData },
                        headerPlacement.height > 0
                    )
                    headerPlacement.webViewUrl?.let { view.loadWebViewUrl(0, it) }
                    view.onBannerClick = BannerLpUrlHandler(model)
                    // The next emission reads this reference to release the view; because it is
                    // weak, it may already be cleared.
                    model.headerWebViewRef = WeakReference(view)
                    AdViewModel.HeaderAdViewData(view, headerPlacement)
                } else {
                    AdViewModel.HeaderAdViewData()
                }
            } else {
                AdViewModel.HeaderAdViewData()
            }
    }
}
