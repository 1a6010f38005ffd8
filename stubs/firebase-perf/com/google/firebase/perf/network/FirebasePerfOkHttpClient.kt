// Stand-in for Firebase Performance Monitoring's OkHttp wrapper (not served by Maven Central):
// the call is enqueued or executed as it is, without measuring it.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun enqueue(call: Call, callback: Callback) = call.enqueue(callback)

    @JvmStatic
    fun execute(call: Call): Response = call.execute()
}
