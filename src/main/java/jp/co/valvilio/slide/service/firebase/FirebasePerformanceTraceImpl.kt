/*
 * Forwards each trace operation straight to the Firebase Performance Trace object as one injected
 * singleton, so callers create a trace, start it, increment metrics, then stop it.
 */
package jp.co.valvilio.slide.service.firebase

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebasePerformanceTraceImpl @Inject constructor() : FirebasePerformanceTrace {

    override fun startTrace(trace: Trace) {
        trace.start()
    }

    override fun stopTrace(trace: Trace) {
        trace.stop()
    }

    override fun incrementTraceMetric(trace: Trace, metricName: String) {
        // Each call adds exactly one to the named metric.
        trace.incrementMetric(metricName, 1L)
    }

    override fun newTosWebviewTrace(): Trace = Firebase.performance.newTrace("sps_tos_webview")
}
