// Stand-in for com.google.firebase.perf.ktx.performance (firebase-perf-ktx, not served by Maven Central).
package com.google.firebase.perf.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
