package quatevan.api

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog

/**
 * Receives a failed error-log upload with the log that was sent.
 */
internal typealias ErrorLogCallback = (Error, ErrorLog) -> Unit
