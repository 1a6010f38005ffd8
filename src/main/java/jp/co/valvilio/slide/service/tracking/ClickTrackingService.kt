package jp.co.valvilio.slide.service.tracking

/**
 * The Service that captures all click tracking.
 */
interface ClickTrackingService {
    /**
     * Tracks a click event or interaction by a user.
     * This runs asynchronously.
     *
     * @param clickView The View or interaction that was clicked.
     * @see ClickView
     */
    fun trackClick(clickView: ClickView)
}
