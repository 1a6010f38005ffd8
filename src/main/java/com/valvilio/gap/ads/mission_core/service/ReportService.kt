package com.valvilio.gap.ads.mission_core.service


/** The reward API calls for UI reports; the SDK's implementation is service.impl.ReportServiceV3. */
internal interface ReportService {
    suspend fun presentUI(url: String, token: String, appCode: String, actionCode: String, version: String, devicetype: Int, adid: String, acceptLanguage: String, appname: String): Any?
}
