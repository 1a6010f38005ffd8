/*
 * Gathers one snapshot of app and device facts (name, version, language, network, carrier codes,
 * screen metrics and activity library support) into a Data instance held by Env. Env.init calls
 * Data.collect, which marks Env as launched and builds the snapshot. The advertising id and user
 * agent are then written into that same instance, possibly from another thread, and the user agent
 * decides the device type. Reading data before init throws, so callers must run init first.
 */
package com.valvilio.android.ads.core.util

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.valvilio.android.ads.core.ads.AdvertisingIdClient
import com.valvilio.android.ads.core.logging.Logger

object Env {
    /**
     * Every field defaults to an empty or zero value so a placeholder can exist before collection;
     * only adid, userAgent and deviceType change after construction.
     */
    data class Data(
        val appName: String = "",
        val language: String = "",
        val versionCode: Long = 0L,
        val versionName: String = "",
        val isWifiUsing: Boolean = false,
        val packageName: String = "",
        val carrierName: String = "",
        val mmc: String = "",
        val mnc: String = "",
        val displayWidth: Float = 0f,
        val displayHeight: Float = 0f,
        val ppi: Int = 0,
        val density: Float = 0f,
        val supportActivityState: SupportActivityState = getSupportActivityState()
    ) {
        companion object {
            @JvmStatic
            fun collect(context: Context) {
                // Set before init runs because init reads data, whose getter throws while
                // isLaunched is false.
                isLaunched = true
                init(context)
            }

            private fun init(context: Context) {
                val appContext = context.applicationContext
                displayUtil = DisplayUtil(appContext)
                val screenSize = displayUtil.screenUseCase.realScreenSize
                val (mcc, mnc) = DeviceUtil.getMccMnc(context)
                val packageInfo = getPackageInfo(context)

                // Must be assigned before the two calls below, which write adid and userAgent into
                // data; done earlier, those writes would land on the placeholder and be lost when
                // this replaces it.
                storedData = Data(
                    appName = getAppName(context),
                    language = DeviceUtil.getLanguage(),
                    versionCode = getVersionCode(packageInfo),
                    versionName = getVersionName(packageInfo),
                    isWifiUsing = DeviceUtil.isWifiConnected(context),
                    packageName = context.packageName,
                    carrierName = context.carrierName,
                    mmc = mcc,
                    mnc = mnc,
                    displayWidth = screenSize.width,
                    displayHeight = screenSize.height,
                    ppi = displayUtil.ppi.toInt(),
                    density = displayUtil.density,
                    supportActivityState = getSupportActivityState()
                )

                getAdvertisingID(context)
                getUserAgent(context)
            }
        }

        /**
         * Volatile because these three fields are written from a sub thread or the UI thread after
         * collection and read elsewhere.
         */
        @Volatile
        var adid: AdvertisingIdClient.AdId? = AdvertisingIdClient.AdId()
        @Volatile
        var userAgent: String = ""
        @Volatile
        var deviceType = DeviceType.PHONE

        /**
         * False when adid is null, its id is null, or the id is empty.
         */
        fun isAdidUpdated(): Boolean {
            val adid = adid ?: return false
            val id = adid.id ?: return false
            return id.isNotEmpty()
        }

        fun isUserAgentUpdated(): Boolean {
            return userAgent.isNotEmpty()
        }
    }

    enum class DeviceType(val type: Int) {
        PHONE(4), TABLET(5);

        companion object {
            /**
             * Unknown ids fall back to PHONE, e.g. 5 gives TABLET but 7 gives PHONE.
             */
            fun findById(id: Int): DeviceType {
                return values().find { it.type == id } ?: PHONE
            }
        }
    }

    data class SupportActivityState(val isAndroidX: Boolean, val isV4: Boolean, val isNormal: Boolean)

    @JvmStatic
    val data: Data
        get() {
            // storedData always holds a Data, even the placeholder, so this flag is the only guard
            // against reading defaults before init.
            if (!isLaunched) {
                throw UninitializedPropertyAccessException("Env.init() has not been called yet.")
            } else {
                return storedData
            }
        }

    @JvmStatic
    lateinit var displayUtil: DisplayUtil
    private var storedData: Data = Data()
    private var isLaunched = false

    /**
     * Reads userAgent, so it is only called after that value has been written.
     */
    internal fun checkDeviceType() {
        data.deviceType = if (DeviceUtil.isTablet(data.userAgent)) {
            DeviceType.TABLET
        } else {
            DeviceType.PHONE
        }
    }

    /**
     * On the UI thread the lookup is moved to a sub thread, so adid may still hold its default
     * when init returns.
     */
    private fun getAdvertisingID(context: Context) {
        if (isUIThread()) {
            // The advertising id lookup must not run on the UI thread
            runOnSubThread { data.adid = AdvertisingIdClient().getAdId(context) }
        } else {
            data.adid = AdvertisingIdClient().getAdId(context)
        }
    }

    private fun getAppName(context: Context): String {
        return try {
            val applicationInfo = context.applicationInfo
            // A labelRes of 0 means there is no string resource, so the literal label is used; any
            // failure yields an empty name.
            if (applicationInfo.labelRes == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(applicationInfo.labelRes)
        } catch (e: Exception) {
            Logger.e("Env.getAppName", e)
            ""
        }
    }

    private fun getPackageInfo(context: Context): PackageInfo? {
        return try {
            // A failure gives null, which the version getters turn into 0 and an empty string.
            context.packageManager?.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            Logger.e("getPackageInfo", e)
            null
        }
    }

    private fun getSupportActivityState(): SupportActivityState {
        // Probes which activity libraries are present at runtime
        val isAndroidX = try {
            AppCompatActivity::class.java
            true
        } catch (e: NoClassDefFoundError) {
            false
        }
        val isV4 = try {
            Class.forName("android.support.v4.app.FragmentActivity")
            true
        } catch (e: Exception) {
            false
        }
        // isNormal is true from API 26 (O) upward, e.g. SDK 28 gives true and SDK 25 gives false.
        val isNormal = Build.VERSION_CODES.O <= Build.VERSION.SDK_INT
        return SupportActivityState(isAndroidX, isV4, isNormal)
    }

    private fun getUserAgent(context: Context) {
        // Off the UI thread the read is posted to it; if posting throws, userAgent becomes UNKNOWN
        // and deviceType keeps its current value.
        if (isUIThread()) {
            data.userAgent = DeviceUtil.getUserAgent(context)
            checkDeviceType()
        } else {
            try {
                // The user agent has to be read on the UI thread
                runOnUIThread {
                    data.userAgent = DeviceUtil.getUserAgent(context)
                    checkDeviceType()
                }
            } catch (e: Throwable) {
                data.userAgent = "UNKNOWN"
            }
        }
    }

    private fun getVersionCode(packageInfo: PackageInfo?) =
        try {
            packageInfo?.let {
                // From API 28 (P) the long version code is used; older versions widen the int
                // versionCode.
                if (Build.VERSION_CODES.P <= Build.VERSION.SDK_INT) {
                    it.longVersionCode
                } else {
                    it.versionCode.toLong()
                }
            }
        } catch (e: Exception) {
            0L
        } ?: 0L

    private fun getVersionName(packageInfo: PackageInfo?) = packageInfo?.let { info ->
        try {
            info.versionName
        } catch (e: Exception) {
            ""
        }
    } ?: ""

    @JvmStatic
    fun init(context: Context, onCompleteInit: ((Env) -> Unit)? = null) {
        Data.collect(context)
        // The callback runs right after collection, when the adid and user agent may still be
        // pending; isAdidUpdated and isUserAgentUpdated report whether they have arrived.
        onCompleteInit?.invoke(this)
    }
}
