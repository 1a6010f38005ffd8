// Stand-in for com.google.firebase.perf.FirebasePerformance (firebase-perf, not served by Maven Central):
// a plain performance-monitoring stand-in that hands out local traces.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {
    fun newTrace(traceName: String): Trace = Trace(traceName)

    companion object {
        private val shared by lazy { FirebasePerformance() }

        @JvmStatic
        fun getInstance(): FirebasePerformance = shared
    }
}
