package quatevan.api

import android.content.Context

import com.valvilio.android.ads.core.util.allStackTraceToString
import com.valvilio.android.ads.core.util.toDateString
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.runa.track.AdEventType
import com.valvilio.android.ads.runa.track.Tracker
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorDetail
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorDetailExtension
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog

/**
 * Tracker implementation that sends error logs through the SDK's error reporter.
 *
 * @param context The context used to collect device and app data.
 * @param sdkVersion The current version of the SDK.
 */
internal class DefaultTracker(
    context: Context,
    private val sdkVersion: String
) : Tracker {

    private val deviceInfo = DeviceDataFactory(context)
    private val errorHandler = ErrorReporterHolder(ApiErrorReporter())

    init {
        // The repository instance is created but not kept.
        AdHelper()
    }

    override fun initialize() {
    }

    override fun trackAdView(
        timestamp: Long,
        sessionId: String,
        adSpotId: String,
        type: AdEventType
    ) {
    }

    override fun trackError(
        timestamp: Long,
        adSpotId: String,
        sessionId: String,
        tag: String,
        throwable: Throwable?,
        memo: String,
        onSuccess: (() -> Unit)?,
        onFailure: ((Error, ErrorLog?) -> Unit)?
    ) {
        // Any exception while building or sending the log reaches onFailure as Error.UNKNOWN with
        // a null ErrorLog instead of propagating to the caller.
        kotlin.runCatching {
            // A null throwable gives an empty message and trace, so the log is still built and
            // sent.
            val errorLog = ErrorLog(
                date = toDateString(timestamp),
                adSpotId = adSpotId,
                sessionId = sessionId,
                sdkVersion = sdkVersion,
                errorDetail = ErrorDetail(
                    tag = tag,
                    errorMessage = throwable?.message ?: "",
                    errorStackTrace = throwable?.allStackTraceToString() ?: "",
                    ext = ErrorDetailExtension(memo = memo)
                ),
                device = deviceInfo.buildDeviceData(),
                app = deviceInfo.appData
            )
            // Failures reported by the reporter reach onFailure through the wrapper, together with
            // the log that was built.
            (errorHandler.reporter as ApiErrorReporter).report(errorLog, onSuccess, ErrorCallbackWrapper(onFailure))
        }.onFailure {
            onFailure?.invoke(
                Error.UNKNOWN(com.valvilio.android.ads.core.http.ErrorDetail(reason = it)),
                null
            )
        }
    }
}
