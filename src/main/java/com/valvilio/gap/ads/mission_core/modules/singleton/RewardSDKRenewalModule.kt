/*
 * Renews the auth token through the registry's auth module and resets local auth state when
 * renewal fails. renewToken turns the module's result into Success or a TOKENEXPIRE failure. On
 * failure it calls handleTokenRenewalFailure first, so the SDK status is already TOKENEXPIRED when
 * the caller sees the result. Both functions fetch the ModuleRegistry from ServiceLocator on every
 * call rather than caching it.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RewardApiResult
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.helpers.TokenHelper
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry
import com.valvilio.gap.ads.mission_core.modules.coroutine.ImmediateCoroutineContext
import com.valvilio.gap.ads.mission_core.modules.coroutine.LazyCoroutineContext
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.di.ServiceLocator
import com.valvilio.gap.ads.mission_core.usecase.IRewardAuthUseCase

internal object RewardSDKRenewalModule {

    /**
     * Clears the token helper, removes the stored user-name preference entry, then sets the SDK
     * status to TOKENEXPIRED.
     */
    fun handleTokenRenewalFailure() {
        val moduleRegistry: ModuleRegistry = ServiceLocator.appContainer.getProvider(ModuleRegistry::class.java)
        val authUseCase: IRewardAuthUseCase = moduleRegistry.authModule().authUseCase
        TokenHelper.cleanUp()
        authUseCase.preference.removeEntry("rakuten.rewardsdk.auth.user.name")
        RewardSDKModule.updateSDKStatus(RakutenRewardSDKStatus.TOKENEXPIRED)
    }

    suspend fun renewToken(): RewardApiResult<Unit> {
        RewardSdkLog.d("Token Renewal: Start token renewal")
        val moduleRegistry: ModuleRegistry = ServiceLocator.appContainer.getProvider(ModuleRegistry::class.java)
        // Success means the auth module's result equals LazyCoroutineContext.instance; any other
        // returned value is treated as a failed renewal.
        return when (moduleRegistry.authModule().renewToken()) {
            LazyCoroutineContext.instance -> {
                RewardSdkLog.d("Token Renewal: Renewal succeed")
                Success(Unit)
            }

            else -> {
                RewardSdkLog.d("Token Renewal: Renewal failed")
                // Cleanup runs before the failure is returned, so the caller observes the reset
                // state together with the TOKENEXPIRE error.
                handleTokenRenewalFailure()
                Failed(RakutenRewardAPIError.TOKENEXPIRE)
            }
        }
    }
}
