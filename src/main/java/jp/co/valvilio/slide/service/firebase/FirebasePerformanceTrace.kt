/*
 * Operations to create a Firebase Performance trace, start and stop it, and count a metric.
 */
package jp.co.valvilio.slide.service.firebase

import com.google.firebase.perf.metrics.Trace

interface FirebasePerformanceTrace {

    fun startTrace(trace: Trace)

    fun stopTrace(trace: Trace)

    fun incrementTraceMetric(trace: Trace, metricName: String)

    fun newTosWebviewTrace(): Trace

}
