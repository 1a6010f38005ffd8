/*
 * A failed call's result, where both the response and the error may be null.
 */
package com.valvilio.gap.ads.mission_core.api

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response

data class ApiFailed(val response: Response<*>?, val error: Error?) : BaseApi()
