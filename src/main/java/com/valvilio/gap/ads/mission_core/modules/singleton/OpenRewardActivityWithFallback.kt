/*
 * Provides a consent-status callback that passes its stored activity class, request code, tag and
 * both callbacks unchanged to RewardSDKActivityModule.openRewardActivity when consent is given.
 * Without consent it logs the refusal and answers the optional result callback with a failure.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RewardApiResult
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.status.RakutenRewardConsentStatus

/**
 * Opens the reward activity once consent is provided, otherwise reports USER_NOT_CONSENT to the callback
 */
class OpenRewardActivityWithFallback constructor(
    private val activityClass: Class<out Any?>,
    private val requestCode: Int,
    private val tag: String,
    private val callback: ((RewardApiResult<Any?>) -> Unit)?,
    private val resultCallback: ActivityResultCallback<ActivityResult>?,
) :
    (RakutenRewardConsentStatus) -> Unit {

    override fun invoke(status: RakutenRewardConsentStatus) {
        when {
            // Only CONSENT_PROVIDED launches the activity, and after that, how results reach
            // callback and resultCallback depends on openRewardActivity.
            status == RakutenRewardConsentStatus.CONSENT_PROVIDED ->
                RewardSDKActivityModule.openRewardActivity(
                    activityClass,
                    requestCode,
                    tag,
                    callback,
                    resultCallback,
                )

            else -> {
                RewardSdkLog.d("User don't provide consent. Cannot open SDK Portal.")
                // When callback is null, the refusal is only logged, so the caller receives no
                // result at all.
                callback?.let {
                    // resultCallback is never invoked on this path; only callback hears about the
                    // missing consent.
                    it(Failed(RakutenRewardAPIError.USER_NOT_CONSENT))
                }
            }
        }
    }
}
