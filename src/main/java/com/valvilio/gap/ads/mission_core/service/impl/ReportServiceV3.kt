/*
 * Sends a present-UI report by handing every request detail to presentUiRequestCall on the
 * configured dispatcher and returning its result as a BaseApi.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.BaseApi
import com.valvilio.gap.ads.mission_core.service.ReportService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportServiceV3(private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO) : ReportService {

    override suspend fun presentUI(
        url: String,
        token: String,
        appCode: String,
        actionCode: String,
        version: String,
        devicetype: Int,
        adid: String,
        acceptLanguage: String,
        appname: String
    ) = withContext(defaultDispatcher) {
        // actionCode is passed last, after appname, unlike its place in presentUI's parameters;
        // the cast throws ClassCastException if the result is not a BaseApi.
        presentUiRequestCall(
            url, token, appCode, version, devicetype, adid, acceptLanguage, appname, actionCode
        ) as BaseApi
    }
}
