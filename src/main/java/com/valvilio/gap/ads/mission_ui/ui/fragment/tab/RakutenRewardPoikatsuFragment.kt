/*
 * Shows the poikatsu tab as a web page. onViewCreated wires the WebView with a chrome client that
 * drives a progress bar and an SDK web view client subclass, and loadPageTask builds the ad URL
 * and loads it. The progress bar is reset and shown when a page starts, advanced by the chrome
 * client, and hidden when the page finishes or errors. Each load raises the Espresso idling
 * counter, and the finish and error callbacks lower it, so UI tests can wait for the page.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.tab

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.helpers.AdUrlBuilder
import com.valvilio.gap.ads.mission_core.helpers.EspressoIdlingResource
import com.valvilio.gap.ads.mission_core.internal.ExcludeJacocoGeneratedReport
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKAdWebViewClient
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiTabfragmentPoikatsuBinding

@ExcludeJacocoGeneratedReport
class RakutenRewardPoikatsuFragment : AbstractRewardTabFragment() {

    private lateinit var binding: RakutenrewardUiTabfragmentPoikatsuBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        RewardDebugLog.debug(TAG, "Creating view")
        binding = RakutenrewardUiTabfragmentPoikatsuBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
    }

    /**
     * Starts from the poikatsu URL held by RewardSDKAdModule and runs it through the builder's app
     * code, ad id, sign-in status and SDK version steps before build.
     */
    private fun getAdUrl(): String {
        val poikatsuUrl = RewardSDKAdModule.poikatsuUrl
        return AdUrlBuilder(poikatsuUrl).addAppCode().addAdId().addSignInStatus().addSdkVersion()
            .build()
    }

    /**
     * Reads binding, which onCreateView has assigned by the time onViewCreated calls this.
     */
    private fun setupWebView() {
        binding.rakutenrewardPoikatsuWebview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.rakutenrewardPoikatsuProgress.progress = newProgress
            }
        }
        binding.rakutenrewardPoikatsuWebview.webViewClient = PoikatsuWebViewClient(requireContext())
    }

    /**
     * The idling counter is raised before loadUrl, so tests cannot see the app as idle between the
     * call and the page callbacks.
     */
    override fun loadPageTask() {
        RewardDebugLog.debug(TAG, "Load URL")
        EspressoIdlingResource.increment()
        val poikatsuUrl = getAdUrl()
        binding.rakutenrewardPoikatsuWebview.loadUrl(poikatsuUrl)
    }

    /**
     * Inner so it can reach the fragment's binding; the label "Poikatsu" and the context go to the
     * shared SDK web view client.
     */
    @ExcludeJacocoGeneratedReport
    inner class PoikatsuWebViewClient(context: Context) :
        RewardSDKAdWebViewClient("Poikatsu", context) {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Lowers the idling counter raised in loadPageTask once the page has loaded.
            EspressoIdlingResource.decrement()
            binding.rakutenrewardPoikatsuProgress.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Reset to 0 so a new load does not start from the previous page's progress.
            binding.rakutenrewardPoikatsuProgress.progress = 0
            binding.rakutenrewardPoikatsuProgress.visibility = View.VISIBLE
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // An error lowers the counter and hides the progress bar just as a finished page does.
            EspressoIdlingResource.decrement()
            binding.rakutenrewardPoikatsuProgress.visibility = View.GONE
        }
    }

    companion object {
        const val TAG = "SDK_PORTAL_POINT"
    }
}
