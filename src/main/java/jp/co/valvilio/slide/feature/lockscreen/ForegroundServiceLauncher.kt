package jp.co.valvilio.slide.feature.lockscreen

/**
 * Shared state for start and stop requests of LockScreenForegroundService. The flag is set when a
 * start is requested and cleared once the service has been created; a stop is skipped while it is set.
 */
class ForegroundServiceLauncher {
    /**
     * Read and written only while synchronized on the shared instance.
     */
    var isRunning = false
}
