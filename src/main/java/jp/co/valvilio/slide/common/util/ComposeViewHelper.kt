/*
 * Shares one observable loading flag that Java code can set statically and composables can read.
 */
package jp.co.valvilio.slide.common.util

import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.JvmStatic

object ComposeViewHelper {
    val loadingState = mutableStateOf(false)

    private fun setInterstitialAdLoading(isLoading: Boolean) {
        loadingState.value = isLoading
    }

    @JvmStatic
    fun setLoadingState(isLoading: Boolean) {
        setInterstitialAdLoading(isLoading)
    }
}
