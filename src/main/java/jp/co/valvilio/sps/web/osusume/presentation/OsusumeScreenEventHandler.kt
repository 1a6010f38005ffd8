package jp.co.valvilio.sps.web.osusume.presentation

import jp.co.valvilio.sps.web.model.ads.LockAdModelInternal

/**
 * Handler (event listeners to Ui) of [OsusumeScreenState]
 */
internal interface OsusumeScreenEventHandler {

    /**
     * Navigate to the home screen
     */
    fun navigateToHome()

    /**
     * Navigate back
     */
    fun navigateBack()

    /**
     * Handle when the Osusume ad is seen (for KPI tracking)
     */
    fun onAdSeen(osusumeAd: LockAdModelInternal)

    /**
     * Handle a click on the Osusume ad
     */
    fun onAdClick(osusumeAd: LockAdModelInternal)
}
