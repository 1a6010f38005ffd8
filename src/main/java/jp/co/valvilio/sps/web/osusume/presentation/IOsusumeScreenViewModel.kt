package jp.co.valvilio.sps.web.osusume.presentation

import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes the screen state read by the UI and the handler for its events.
 */
internal interface IOsusumeScreenViewModel {

    /**
     * State of the Osusume screen
     */
    val osusumeScreenState: StateFlow<OsusumeScreenState>

    /**
     * Handler class for [osusumeScreenState]
     */
    val osusumeScreenEventHandler: OsusumeScreenEventHandler
}
