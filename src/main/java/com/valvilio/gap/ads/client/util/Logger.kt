/*
 * Logging entry points reached through static calls. A private verbose flag is changed only by
 * verboseMode and is read by warn with a throwable. The short overloads of d, e, error and w
 * forward to their fuller forms, passing the fixed tag or a null throwable.
 */
package com.valvilio.gap.ads.client.util

object Logger {

    private const val TAG = "ApiClient"
    /**
     * Starts false, so verbose handling stays off until verboseMode(true) is called.
     */
    private var isVerbose: Boolean = false

    /**
     * Determines if logs should be printing debugging messages
     */
    @JvmStatic
    public fun verboseMode(verbose: Boolean) {
        isVerbose = verbose
    }

    private fun debugTag() = "${TAG}"

    @JvmStatic
    public fun d(msg: String) {
        d(debugTag(), msg)
    }

    @JvmStatic
    public fun d(tag: String?, msg: String) {
    }

    @JvmStatic
    public fun e(msg: String, showDetail: Boolean = true) {
        e(msg, null, showDetail)
    }

    @JvmStatic
    public fun e(msg: String?, th: Throwable?, showDetail: Boolean = true) {
    }

    @JvmStatic
    public fun error(msg: String) {
        error(msg, null)
    }

    @JvmStatic
    public fun error(msg: String?, th: Throwable?) {
    }

    @JvmStatic
    public fun i(msg: String) {
    }

    @JvmStatic
    public fun info(msg: String) {
    }

    @JvmStatic
    public fun w(msg: String) {
        w(msg, null)
    }

    @JvmStatic
    public fun w(msg: String?, th: Throwable?) {
    }

    @JvmStatic
    public fun warn(msg: String) {
    }

    @JvmStatic
    public fun warn(msg: String?, th: Throwable?) {
        // The stack trace is formatted only when verbose mode is on and a throwable is actually
        // given.
        if (isVerbose && th != null) {
            th.stackTraceToString()
        }
    }
}
