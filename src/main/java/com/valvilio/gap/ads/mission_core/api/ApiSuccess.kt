/*
 * A successful call's result, which always carries a non-null response.
 */
package com.valvilio.gap.ads.mission_core.api

import com.valvilio.gap.ads.client.http.Response

data class ApiSuccess(val response: Response<*>) : BaseApi()
