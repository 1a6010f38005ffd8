package jp.co.valvilio.slide.common.deeplink

import android.net.Uri

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * State is in memory only; a new instance starts with Uri.EMPTY and marked unprocessed.
 */
class DeeplinkRepositoryImpl @Inject constructor() : DeeplinkRepository {
    private val adjustDeeplinkFlow: MutableStateFlow<Uri> = MutableStateFlow(Uri.EMPTY)
    private val deeplinkProcessedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private fun hasDeeplinkProcessed(): Boolean {
        return deeplinkProcessedFlow.asStateFlow().value
    }

    /**
     * Return `true` if we have `not processed` deeplink
     */
    override fun hasUnprocessedAdjustDeeplink(): Boolean {
        // Uri.EMPTY marks that nothing is saved, so an empty link never counts as pending.
        return !hasDeeplinkProcessed() && getAdjustDeeplink() != Uri.EMPTY
    }

    /**
     * Return `true` if the uri carries the `adj_t` query parameter
     */
    override fun hasAdjustParameter(uri: Uri): Boolean {
        // Only the parameter's presence is checked; an empty value still counts.
        return uri.queryParameterNames.contains("adj_t")
    }

    /**
     * Mark whether the saved deeplink has been processed
     */
    override fun setAdjustDeeplinkProcessStatus(processed: Boolean) {
        deeplinkProcessedFlow.update { processed }
    }

    /**
     * Save the deeplink from intent
     */
    override fun setAdjustDeeplinkUri(deeplink: Uri) {
        // Saving a new link leaves the processed flag as it was.
        adjustDeeplinkFlow.update { deeplink }
    }

    override fun getAdjustDeeplink(): Uri {
        return adjustDeeplinkFlow.asStateFlow().value
    }

    /**
     * Reset the saved deeplink to [Uri.EMPTY]
     */
    override fun setAdjustDeeplinkEmpty() {
        // The processed flag is left unchanged.
        adjustDeeplinkFlow.update { Uri.EMPTY }
    }
}
