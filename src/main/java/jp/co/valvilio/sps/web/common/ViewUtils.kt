package jp.co.valvilio.sps.web.common

import android.content.Context
import kotlin.math.roundToInt

/**
 * Size conversions for the SDK's views.
 */
internal object ViewUtils {
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
