package jp.tjkapp.adfurikunsdk.moviereward.tracker.event

/**
 * The SDK's event log (load, fill, impression, close and error events) sent through a GlossomAdsEventTracker.
 * Only the members that the built files call are here so far.
 */
object AdfurikunEventTracker {
    private val eventTracker = GlossomAdsEventTracker()

    /** The event level the ad server hands down: 2 and 3 hold back more event types, others send all. */
    private var currentEventLevel = 0

    @JvmStatic
    fun getCurrentEventLevel(): Int = currentEventLevel

    /** Drops every stored event. */
    @JvmStatic
    fun clearEventData() {
        eventTracker.clearEventData()
    }
}
