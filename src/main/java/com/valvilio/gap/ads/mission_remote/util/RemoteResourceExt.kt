/*
 * Returns the last non-empty path segment of a URL string as a file name, or null when there is
 * none or parsing fails, which is logged as a warning.
 */
package com.valvilio.gap.ads.mission_remote.util

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import java.net.URL

internal fun String.getFileName(): String? {

    return try {

        val url = URL(this)
        // For a path of /a/b.png/ the split gives "", a, b.png, "", so the backward walk skips the
        // trailing blank and returns b.png.
        val paths = url.path.split("/")
        var fileName: String? = null
        // Walk backwards to find the last non-empty path segment
        val iterator = paths.listIterator(paths.size)
        while (iterator.hasPrevious()) {
            val item = iterator.previous()
            if (item.isNotEmpty()) {
                fileName = item
                break
            }
        }

        fileName
    } catch (e: Exception) {

        RewardDebugLog.warn("RemoteResource", "getFileName from [$this] failed")
        null
    }
}
