/*
 * Screen helpers: dp-to-pixel conversion, a tablet check based on the smallest screen width, and
 * launching the in-app browser activity.
 */
package com.valvilio.gap.ads.mission_core.helpers

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.activity.RakutenRewardBrowserActivity
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog

object UIHelper {

    @JvmStatic
    fun dipToPixel(res: Resources, dip: Int): Int {
        // toInt truncates, so 10 dp at density 1.5 gives 15 px, while 1 dp at density 0.75 gives
        // 0.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dip.toFloat(),
            res.displayMetrics
        ).toInt()
    }

    @JvmStatic
    fun isTablet(context: Context): Boolean {
        val width = context.resources.configuration.smallestScreenWidthDp
        return width >= 600
    }

    @JvmStatic
    fun openMiniBrowser(context: Context, url: String): Boolean {
        // Any exception from building or starting the intent is logged to both loggers and
        // reported as false instead of propagating.
        return try {
            val intent = RakutenRewardBrowserActivity.newIntent(context, url)
            context.startActivity(intent)
            true
        } catch (exception: Exception) {
            RewardSdkLog.w("Not able to open mini browser")
            RewardDebugLog.warn("UIHelper", "Not able to open mini browser")
            false
        }
    }
}
