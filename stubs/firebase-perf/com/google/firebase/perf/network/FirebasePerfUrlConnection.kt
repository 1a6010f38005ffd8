// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (firebase-perf, not served by
// Maven Central): no network monitoring; hands back the connection it is given.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
