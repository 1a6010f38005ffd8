package jp.co.valvilio.sps.web.osusume.presentation

import jp.co.valvilio.sps.web.model.ads.LockAdModelInternal

/**
 * One-shot navigation requests; the activity performs each one, then clears it.
 */
internal sealed interface OsusumeUiAction {
    /**
     * Navigate back to the previous screen
     */
    data object NavigateBack : OsusumeUiAction

    /**
     * Navigate to the home screen
     */
    data object NavigateToHome : OsusumeUiAction

    /**
     * Navigate to the osusume ad landing page
     */
    data class NavigateToOsusumeAdLp(
        val osusumeAd: LockAdModelInternal
    ) : OsusumeUiAction
}
