package jp.co.valvilio.slide.domain

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import jp.co.valvilio.slide.feature.lockscreen.ReachabilityCheck
import jp.co.valvilio.slide.feature.lockscreen.ReachabilityResultHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import unnamed.SwitchedFunction1

suspend fun asyncTask(
    doInBackground: ReachabilityCheck, onPostExecute: ReachabilityResultHandler, onCancelled: SwitchedFunction1
) {
    val result: Boolean?
    try {
        // A timeout after 3000 ms also throws and is caught below, so onPostExecute runs only when
        // the check finishes in time.
        result = withTimeout(3000L) { doInBackground.invoke() }
    } catch (e: Throwable) {
        // Failures are only logged on the main thread
        withContext(Dispatchers.Main) { Timber.a(e) }
        return
    }

    try {
        // Errors thrown by the handler are logged and not rethrown to the caller.
        withContext(Dispatchers.Main) { onPostExecute.invoke(result) }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) { Timber.a(e) }
    }
}

internal suspend fun LifecycleOwner.observe(flow: Flow<Any?>, collector: FlowCollector<Any?>) {
    // Collection is cancelled below STARTED and the flow is collected again from scratch on each
    // return.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(collector)
    }
}

internal suspend fun LifecycleOwner.observeImmediate(
    coroutineContext: CoroutineDispatcher, flow: Flow<Any?>, collector: FlowCollector<Any?>
) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        withContext(coroutineContext) {
            flow.collect(collector)
        }
    }
}
