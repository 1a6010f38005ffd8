/*
 * Writes a string body to a connection's output stream with the platform default charset, logs the
 * body first, and closes the writer whether or not writing succeeds.
 */
package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.logging.Logger
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection

internal class RequestBodyWriter(val connection: HttpURLConnection): (String) -> Unit {

    override fun invoke(body: String) {
        writeBody(body)
    }

    private fun writeBody(body: String) {
        var wr: OutputStreamWriter? = null
        try {
            wr = OutputStreamWriter(connection.outputStream)
            Logger.d("Request body : $body")

            wr.write(body)
            wr.flush()

        } finally {
            // A failure while closing is swallowed so that it cannot hide an exception from the
            // write.
            try {
                wr?.close()
            } catch (e1: IOException) {
            }

        }
    }
}
