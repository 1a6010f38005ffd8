package jp.co.valvilio.slide.feature.home

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

// Shows an interstitial ad when the returning activity asks for one.
class InterstitialResultCallback(
    val fragment: HomeFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val showInterstitialAd = result.data?.getBooleanExtra("ShowInterstitialAd", false) ?: false
        // A missing data intent or extra counts as false, so nothing is shown.
        if (result.resultCode == Activity.RESULT_OK && showInterstitialAd) {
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
