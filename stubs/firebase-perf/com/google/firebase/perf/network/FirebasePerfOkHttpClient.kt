// Stand-in for Firebase Performance Monitoring's OkHttp wrapper (not served by Maven Central):
// the call is enqueued as it is, without measuring it.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Callback

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun enqueue(call: Call, callback: Callback) = call.enqueue(callback)
}
