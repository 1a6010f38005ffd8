package com.galmedex

/**
 * Code in this package calls this Logger, not androidx.work.Logger, so its messages are dropped.
 */
internal object Logger {
    // Messages are not written anywhere.
    fun log(message: String) {}
}
