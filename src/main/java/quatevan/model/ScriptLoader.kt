/*
 * Downloads the OM script text from the parameter's scriptUrl on the IO dispatcher, over a
 * connection instrumented for Firebase performance monitoring. A 200 response returns the body
 * decoded as UTF-8. Any other status returns null, and so does any exception, after it is logged.
 */
package quatevan.model

import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.om.model.OmNativeParameter
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScriptLoader(val parameter: OmNativeParameter) {

    suspend fun load(): String? {
        val url = parameter.scriptUrl
        return withContext(Dispatchers.IO) {
            (FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection).run {
                try {
                    connectTimeout = 3000 // 3s
                    readTimeout = 3000 // 3s
                    requestMethod = "GET"
                    connect()
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use {
                            it.readText()
                        }
                    } else null
                } catch (e: Exception) {
                    Logger.e(e.toString())
                    null
                } finally {
                    // Runs on every path, so the connection is released after success, after a
                    // non-200 status and after an error.
                    disconnect()
                }
            }
        }
    }
}
