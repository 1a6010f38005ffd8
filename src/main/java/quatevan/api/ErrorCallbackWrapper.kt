package quatevan.api

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog

// Forwards a reporting failure to the caller's optional callback.
internal class ErrorCallbackWrapper(private val callback: ((Error, ErrorLog?) -> Unit)?) :
    ((Error, ErrorLog) -> Unit) {
    /**
     * The built log is always passed here, though the wrapped callback also accepts null.
     */
    override fun invoke(error: Error, errorDetail: ErrorLog) {
        callback?.invoke(error, errorDetail)
    }
}
