package unnamed

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * Writes the geo SDK's HTTP log lines to Timber.
 */
internal class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) = Timber.d(message)
}
