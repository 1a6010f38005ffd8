package unnamed

/**
 * Receives the name of each tracking event the shorts tracking handlers send, for a debug build's
 * event log; the app's graph hands in a no-op.
 */
fun interface LogEventInDebug {
    fun log(event: String)
}
