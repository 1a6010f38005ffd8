/*
 * Sets the fragment's interstitial-loading flag, loads an ad, shows it only when load returns
 * non-null, then clears the flag.
 */
package jp.co.valvilio.slide.feature.home

internal class InterstitialAdLoadTask(
    private val fragment: HomeFragment
) {
    suspend fun run() {
        fragment.interstitialAdLoading = true
        fragment.interstitialAdLoader.load(fragment.requireContext())
            ?.show(fragment.requireActivity())
        fragment.interstitialAdLoading = false
    }
}
