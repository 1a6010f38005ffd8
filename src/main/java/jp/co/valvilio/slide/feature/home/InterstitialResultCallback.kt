package jp.co.valvilio.slide.feature.home

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

// Shows an interstitial ad when the returning activity asks for one.
class InterstitialResultCallback(
    val value: HomeFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val showInterstitialAd = result.data?.getBooleanExtra("ShowInterstitialAd", false) ?: false
        // -1 is Activity.RESULT_OK. A missing data intent or extra counts as false, so nothing is
        // shown.
        if (result.resultCode == -1 && showInterstitialAd) {
            val fragment = value
            // Errors thrown while displaying go to onInterstitialAdError. The job is bound to the
            // fragment's lifecycle.
            fragment.lifecycleScope.launch(
                CoroutineExceptionHandler { _, throwable -> fragment.onInterstitialAdError(throwable) }
            ) {
                fragment.displayInterstitialAd()
            }
        }
    }
}
