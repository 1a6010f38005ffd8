/*
 * Shares one logger and provides two helpers: whole days between two dates, and the leading bytes
 * of an app-private file.
 */
package com.valvilio.tech.mobile.analytics.rat

import android.content.Context

import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

public object RatUtil {
    @JvmSynthetic
    val logger: RatLogger = RatLogger()

    /**
     * Truncates toward zero, so 47 hours apart gives 1 day.
     */
    @JvmSynthetic
    fun daysBetween(start: Date, end: Date): Long =
        TimeUnit.MILLISECONDS.toDays(end.time - start.time)

    /**
     * Utility function to read up to 36 bytes from the start of the file.
     */
    @JvmSynthetic
    fun readFileHeader(ctx: Context, fileName: String): ByteArray {
        ctx.openFileInput(fileName).use { fis ->
            val bytes = 36
            // An empty file makes len 0; read then returns 0 and the exception below is thrown.
            val len = bytes.coerceAtMost(fis.available())
            val buffer = ByteArray(len)
            val read = fis.read(buffer, 0, len)
            read.takeIf { it != 0 } ?: throw IOException("zero bytes read")
            return buffer
        }
    }
}
