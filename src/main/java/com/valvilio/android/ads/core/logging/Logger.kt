package com.valvilio.android.ads.core.logging

/**
 * Utility class for logging.
 * None of the logging functions produce output.
 */
object Logger {

    private const val TAG = "RUNA-SDK"
    /**
     * This flag only gates warn and error. The functions d, i, info, e and w ignore it, and their
     * bodies are empty.
     */
    private var verbose = false
    @JvmStatic
    @JvmOverloads
    fun verboseMode(verbose: Boolean) {
        this.verbose = verbose
    }

    /**
     * Debug level log with [TAG].
     *
     * @param msg Message to be shown
     */
    @JvmStatic
    fun d(msg: String) {
        // Passes TAG on, so the tagged and untagged forms behave the same.
        d(TAG, msg)
    }

    /**
     * Debug level log.
     *
     * @param msg Message to be shown
     */
    @JvmStatic
    fun d(tag: String?, msg: String) {
    }

    /**
     * Info level log.
     *
     * @param msg Message to be shown
     */
    @JvmStatic
    fun i(msg: String) {
    }
    @JvmStatic
    fun info(msg: String) {
    }

    /**
     * A convenience function for error level log.
     *
     * @param msg Message to be logged, that means SDK should notify an error.
     */
    @JvmStatic
    fun e(msg: String) {
        e(msg, null)
    }
    @JvmStatic
    fun error(msg: String) {
        // The null throwable selects the two-argument overload.
        error(msg, null)
    }


    /**
     * Error level log.
     *
     * @param msg Message to be logged, that means SDK should notify an error.
     * @param th An exception cause for error or null if there is no exception
     */
    @JvmStatic
    fun e(msg: String?, th: Throwable?) {
    }
    @JvmStatic
    fun error(msg: String?, th: Throwable?) {
        // Only the message is checked; nothing is written.
        if (verbose) {
            // A null or blank message is treated the same as a disabled verbose flag.
            if (!msg.isNullOrBlank()) {
            }
        }
    }

    /**
     * A convenience function for warning level log.
     *
     * @param msg Message to be logged, that means SDK should notify an warn.
     */
    @JvmStatic
    fun w(msg: String) {
        w(msg, null)
    }

    /**
     * Warning level log.
     *
     * @param msg Message to be logged, that means SDK should notify an warn.
     * @param th An exception cause for error or null if there is no exception
     */
    @JvmStatic
    fun w(msg: String?, th: Throwable?) {
    }

    @JvmStatic
    fun warn(msg: String) {
        // verbose is checked here and again in the two-argument overload.
        if(verbose){
            warn(msg, null)
        }
    }
    @JvmStatic
    fun warn(message: String?, error: Throwable?) {
        // Only the message is checked; nothing is written.
        if(verbose){
            if (!message.isNullOrBlank()) {
            }
        }
    }
}
