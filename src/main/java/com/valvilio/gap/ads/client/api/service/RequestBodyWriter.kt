package com.valvilio.gap.ads.client.api.service

import com.valvilio.gap.ads.client.util.Logger
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection

/**
 * Writes the request body to the connection's output stream.
 */
class RequestBodyWriter(private val connection: HttpURLConnection) : (String) -> Unit {
    /**
     * Exceptions from opening or writing the stream reach the caller. A close failure is ignored.
     */
    fun writeBody(body: String) {
        var writer: OutputStreamWriter? = null
        try {
            val out = connection.getOutputStream()
            // With no charset given, the writer encodes with the platform default charset.
            writer = OutputStreamWriter(out)
            Logger.d("Request body : $body")
            writer.write(body)
            writer.flush()

        } finally {
            // The buffered text was flushed above, so closing only releases the writer.
            if (writer != null) {
                try { writer.close() } catch (ignored: IOException) { }
            }
        }
    }

    override fun invoke(payload: String) {
        return writeBody(payload)
    }
}
