/*
 * Suspends the calling coroutine while the open-URL resource is fetched, giving its continuation
 * to a success and an error callback; whichever is invoked resumes it.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.model.AppLinkUrlResponse
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_remote.RewardRemote
import kotlin.coroutines.suspendCoroutine

suspend fun appLinkUrlFetcher() = suspendCoroutine<AppLinkUrlResponse?> { callback ->
    RewardRemote.fetchResourceAsync<AppLinkUrlResponse>(RakutenRewardConst.openUrlFileUrl(), false, AppLinkUrlSuccessCallback(callback), AppLinkUrlErrorCallback(callback))
}
