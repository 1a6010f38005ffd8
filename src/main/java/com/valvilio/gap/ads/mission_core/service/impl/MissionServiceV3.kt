/*
 * Exposes mission operations as suspending calls, each switching to defaultDispatcher,
 * Dispatchers.IO unless replaced, and delegating to a request helper. Some helpers return a value
 * that is cast to BaseApi. The sender classes are called through send(), and their result is
 * returned directly. Several methods take their arguments in a different order from the helper
 * they call, so positions matter when editing.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.BaseApi
import com.valvilio.gap.ads.mission_core.service.MissionService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MissionServiceV3(
    private val defaultDispatcher : CoroutineDispatcher = Dispatchers.IO
) : MissionService {
    /**
     * achievedDate is forwarded as given; nothing here checks its format.
     */
    override suspend fun claimItem(
        url: String,
        token: String,
        appCode: String,
        actionCode: String,
        achievedDate: String,
        version: String,
        devicetype: Int,
        adid: String,
        acceptLanguage: String,
        appname: String
    ): BaseApi {
        return withContext(defaultDispatcher) {

            // actionCode and achievedDate move from the middle of this method's parameters to the
            // end of claimReward's arguments.
            claimReward(
                url,
                token,
                appCode,
                version,
                devicetype,
                adid,
                acceptLanguage,
                appname,
                actionCode,
                achievedDate
            )
        }
    }

    override suspend fun getMissionDetails(
        url: String,
        token: String,
        appCode: String,
        actionCode: String,
        version: String,
        devicetype: Int,
        adid: String,
        acceptLanguage: String,
        appname: String
    ): BaseApi {
        return withContext(defaultDispatcher) {
            // actionCode is passed last here, after appname, though it comes fourth in this
            // method's parameters.
            fetchMissionDetails(
                url,
                token,
                appCode,
                version,
                devicetype,
                adid,
                acceptLanguage,
                appname,
                actionCode
            )
        }
    }

    override suspend fun getMissions(
        url: String,
        token: String,
        appCode: String,
        version: String,
        devicetype: Int,
        adid: String,
        acceptLanguage: String,
        appname: String
    ): BaseApi {
        return withContext(defaultDispatcher) {
            // The cast fails with ClassCastException if missionsCoroutine returns something other
            // than a BaseApi.
            missionsCoroutine(
                url,
                token,
                appCode,
                version,
                devicetype,
                adid,
                acceptLanguage,
                appname
            ) as BaseApi
        }
    }

    override suspend fun getMissionsLite(
        url: String,
        token: String,
        appCode: String,
        version: String,
        devicetype: Int,
        adid: String,
        acceptLanguage: String,
        appname: String
    ): BaseApi {
        return withContext(defaultDispatcher) {
            // send() runs inside withContext, so any blocking work it does happens on
            // defaultDispatcher rather than the caller's thread.
            MissionListLiteSender(
                url,
                token,
                appCode,
                version,
                devicetype,
                adid,
                acceptLanguage,
                appname
            ).send()
        }
    }

    override suspend fun getPointHistory(
        url: String,
        token: String,
        version: String,
        devicetype: Int,
        adid: String,
        acceptLanguage: String,
        appname: String
    ): BaseApi {
        return withContext(defaultDispatcher){
            // Point history takes no appCode, so this sender gets seven arguments.
            PointHistorySender(
                url,
                token,
                version,
                devicetype,
                adid,
                acceptLanguage,
                appname
            ).send()
        }
    }

    override suspend fun getUnclaimedItems(
        url: String,
        token: String,
        appCode: String,
        version: String,
        devicetype: Int,
        adid: String,
        acceptLanguage: String,
        appname: String
    ): BaseApi {
        return withContext(defaultDispatcher) {
            // The result is whatever value the coroutine resumed with through ConsentResumeSuccess
            // or ConsentResumeError, cast to BaseApi.
            unclaimedItemsCoroutine(
                url,
                token,
                appCode,
                version,
                devicetype,
                adid,
                acceptLanguage,
                appname
            ) as BaseApi
        }
    }

    override suspend fun logAction(
        url: String,
        token: String,
        appCode: String,
        actionCode: String,
        version: String,
        devicetype: Int,
        adid: String,
        appname: String
    ): BaseApi {
        return withContext(defaultDispatcher) {
            // actionCode moves from the fourth parameter to the last argument, and this method
            // takes no acceptLanguage to forward.
            logActionCoroutine(
                url,
                token,
                appCode,
                version,
                devicetype,
                adid,
                appname,
                actionCode
                ) as BaseApi
        }
    }
}
