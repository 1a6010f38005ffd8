/*
 * Shows an ad page in a single web view. When the view is created, the fragment asks the view
 * model to load the ad URL and then observes getLoadWebAd. Each URL it receives resets the web
 * view and loads that URL.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.valvilio.gap.ads.mission_core.internal.ExcludeJacocoGeneratedReport
import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKAdWebViewClient
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiTabfragmentHomeBinding
import com.valvilio.gap.ads.mission_ui.viewmodel.HomeViewModel

class RakutenRewardHomeFragment : Fragment() {
    internal lateinit var binding: RakutenrewardUiTabfragmentHomeBinding

    private val adViewModel: HomeViewModel by viewModels()

    @ExcludeJacocoGeneratedReport
    inner class CustomWebChromeClient : WebChromeClient()

    /**
     * Every call clears the cache, including disk files, and installs new client objects, so each
     * URL the view model sends reloads from a fresh state.
     */
    private fun loadWebView(url: String) {
        binding.adwebview.apply {
            clearCache(true)
            settings.domStorageEnabled = true

            webViewClient =
                RewardSDKAdWebViewClient(
                    "home",
                    context = requireContext()
                )
            webChromeClient = CustomWebChromeClient()
            visibility = View.VISIBLE
            loadUrl(url)
        }
    }

    private fun setObservers() {
        // The observer is scoped to viewLifecycleOwner, so URLs stop arriving once the view is
        // destroyed.
        adViewModel.getLoadWebAd().observe(viewLifecycleOwner) { url ->
            loadWebView(url)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding must be assigned here, because onViewCreated and loadWebView read it later.
        binding = RakutenrewardUiTabfragmentHomeBinding.inflate(inflater)

        return binding.root
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        adViewModel.loadAdUrl()
        setObservers()
    }
}
