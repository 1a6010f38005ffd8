// Stand-in for com.google.firebase.perf.metrics.Trace (firebase-perf, not served by Maven Central): a local
// trace that measures its own duration and counts its metrics, reported to the log when stopped.
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

class Trace internal constructor(val name: String) {
    private var startedAt = -1L
    private val metrics = LinkedHashMap<String, Long>()

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startedAt < 0) return
        Log.d("FirebasePerformance", "trace $name ${SystemClock.elapsedRealtime() - startedAt} ms $metrics")
        startedAt = -1L
    }

    fun incrementMetric(metricName: String, incrementBy: Long) {
        metrics[metricName] = (metrics[metricName] ?: 0L) + incrementBy
    }

    fun getLongMetric(metricName: String): Long = metrics[metricName] ?: 0L
}
