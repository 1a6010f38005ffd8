/*
 * Sends an ErrorLog through a SendError API call. The call comes from ApiCall.InstancePool's cache
 * when an instance of the right type is stored under SendError's class name; otherwise a new one
 * is built by reflection. A newly built call is told its class if it is Convertible and is offered
 * to the pool when it reports itself as a singleton. The error log is then set on the call and
 * enqueued, and success or failure goes back to the caller's optional callbacks on the UI thread.
 */
package quatevan.api

import com.valvilio.android.ads.core.api.ApiCall
import com.valvilio.android.ads.core.api.Convertible
import com.valvilio.android.ads.core.lang.isEqualType
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog
import com.valvilio.android.ads.runa.track.internal.infrastructure.api.SendError

internal class ApiErrorReporter : AdCallback {

    fun report(
        errorLog: ErrorLog,
        onSuccess: (() -> Unit)?,
        errorCallback: ErrorLogCallback?
    ) {
        // args is empty, so the search below picks the no-argument constructor, and any
        // constructor with parameters fails the size check.
        val args = arrayOf<Any>()
        val constructors = SendError::class.java.constructors
        val name = SendError::class.java.name
        // Reuse a cached instance, otherwise build one with the constructor matching the arguments
        var sendError: Any? = ApiCall.InstancePool.apiCache[name]
        // A cached value of another type is discarded, so a fresh SendError is built instead.
        if (sendError !is SendError) {
            sendError = null
        }
        if (sendError == null) {
            for (constructor in constructors) {
                val parameterTypes = constructor.parameterTypes
                if (parameterTypes.isEmpty() && args.isEmpty()) {
                    sendError = SendError::class.java.newInstance()
                    break
                }
                if (parameterTypes.size != args.size) continue
                var matches = true
                for (index in parameterTypes.indices) {
                    matches = parameterTypes[index].isEqualType(args[index].javaClass)
                    if (!matches) break
                }
                if (!matches) continue
                sendError = SendError::class.java.getConstructor(*parameterTypes).newInstance(*args)
                break
            }
            // Throws when no constructor matched the argument list.
            val call = sendError as SendError?
                ?: throw IllegalArgumentException("It are incorect arguments!! Maybe argument's type or argument size is wrong.")
            if (sendError is Convertible) {
                sendError.klass(SendError::class.java)
            }
            if (call.isSingleton()) {
                ApiCall.InstancePool.cache("", call)
            }
        }
        (sendError as SendError)
            .set(errorLog)
            .enqueue(
                onSuccess = { onSuccess?.invoke() },
                onError = { _, error ->
                    errorCallback?.invoke(error, errorLog)
                },
                isPostToUIThread = true
            )
    }
}
