// Stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection (not served by Maven Central):
// no monitoring, the connection is handed back as it is.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
