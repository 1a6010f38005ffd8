/*
 * Implements EventTrackingService by building an EventTrackingCall from the request fields and a
 * batch of events, then invoking it on the injected dispatcher, which defaults to Dispatchers.IO,
 * so the caller suspends rather than blocking.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.BaseApi
import com.valvilio.gap.ads.mission_core.api.request.tracking.Events
import com.valvilio.gap.ads.mission_core.service.EventTrackingService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventTrackingServiceImpl(private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO) :
    EventTrackingService {
    override suspend fun sendEvents(
        url: String,
        token: String,
        appCode: String,
        version: String,
        devicetype: Int,
        adid: String,
        acceptLanguage: String,
        appname: String,
        events: Events
    ): BaseApi = withContext(defaultDispatcher) {
        // A new call object is made for every send; its result must be a BaseApi or the cast
        // throws ClassCastException.
        EventTrackingCall(
            url, token, appCode, version, devicetype, adid, acceptLanguage,
            appname, events
        ).invoke() as BaseApi
    }
}
