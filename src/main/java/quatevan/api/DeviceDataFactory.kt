/*
 * Collects app and device details for ad tracking. The constructor reads the package name,
 * version, connection type and screen metrics once from the Context. buildDeviceData combines
 * those stored values with the user agent and advertising ID, which it reads from Env on every
 * call.
 */
package quatevan.api

import android.content.Context
import android.os.Build

import com.valvilio.android.ads.core.util.DeviceUtil
import com.valvilio.android.ads.core.util.DisplayUtil
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.core.util.whichConnectionMethod
import com.valvilio.android.ads.runa.track.internal.domain.entity.AppData
import com.valvilio.android.ads.runa.track.internal.domain.entity.DeviceData

class DeviceDataFactory(context: Context) {

    val appData: AppData
    private val connectionType: Int
    private val screenWidth: Int
    private val screenHeight: Int
    private val density: Double

    init {
        val packageInfo = context.packageManager
            .getPackageInfo(context.packageName, 0)

        // Falls back to a DisplayUtil built from this context when Env.displayUtil has not been
        // set yet.
        val displayUtil = try {
            Env.displayUtil
        } catch (e: UninitializedPropertyAccessException) {
            DisplayUtil(context)
        }

        appData = AppData(
            packageName = context.packageName,
            appVersion = packageInfo.versionName ?: "Unknown"
        )

        connectionType = context.whichConnectionMethod().value
        screenWidth = displayUtil.screenSize.intWidth
        screenHeight = displayUtil.screenSize.intHeight
        density = displayUtil.density.toDouble()
    }

    fun buildDeviceData(): DeviceData {
        // Device type is 2 for a tablet user agent, else 1; lmt is 1 when no advertising ID is
        // known or tracking is limited, and ifa is empty when there is no advertising ID.
        return DeviceData(
            ua = Env.data.userAgent,
            deviceModel = Build.MODEL,
            deviceType = if (DeviceUtil.isTablet(Env.data.userAgent)) 2 else 1,
            ifa = Env.data.adid?.id ?: "",
            lmt = if (Env.data.adid == null || Env.data.adid!!.isLimitAdTrackingEnabled) 1 else 0,
            osVersion = Build.VERSION.SDK_INT.toString(),
            connectionMethod = connectionType,
            w = screenWidth,
            h = screenHeight,
            pxratio = density
        )
    }
}
