package com.valvilio.tech.mobile.analytics.utils

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * OkHttp callback handing the response or the failure to the given functions.
 */
internal class HttpCallback(
    private val success: (Response) -> Unit,
    private val failure: (Exception) -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) = failure(e)

    override fun onResponse(call: Call, response: Response) = response.use { success(it) }
}
