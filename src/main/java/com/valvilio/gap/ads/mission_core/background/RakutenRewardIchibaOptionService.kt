/*
 * Android service used only through binding: every onBind returns a fresh RewardForegroundService
 * binder that is constructed with this service.
 */
package com.valvilio.gap.ads.mission_core.background

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.valvilio.gap.ads.mission_core.internal.ExcludeJacocoGeneratedReport

@ExcludeJacocoGeneratedReport
class RakutenRewardIchibaOptionService : Service() {

    override fun onBind(intent: Intent): IBinder = RewardForegroundService(this)

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
