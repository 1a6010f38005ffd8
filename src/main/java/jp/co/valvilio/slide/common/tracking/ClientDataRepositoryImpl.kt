/*
 * Gathers device identifiers and OS details into a ClientData result, and reads the app's first
 * install time from the package manager.
 */
package jp.co.valvilio.slide.common.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.core.user.client.ClientData
import jp.co.valvilio.slide.core.user.client.ClientDataRepository
import jp.co.valvilio.slide.core.util.AdjustIdProvider
import jp.co.valvilio.sps.web.getPlatform

import kotlin.Lazy

class ClientDataRepositoryImpl(
    private val appContext: Context,
    private val appPref: AppPref,
    private val adjustIdProvider: AdjustIdProvider
) : ClientDataRepository {

    /**
     * Lazy, so Settings.Secure is queried at most once per instance.
     */
    @SuppressLint("HardwareIds")
    private val deviceIdLazy: Lazy<String> = lazy {
        Settings.Secure.getString(
            appContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }
    private val deviceId by deviceIdLazy

    /**
     * getOrThrow moves a failed Adjust id fetch into the failed Result. A null id or missing
     * advertising id becomes an empty string instead.
     */
    override suspend fun getClientData(): Result<ClientData> = runCatching {
        ClientData(
            adjustId = adjustIdProvider.fetchAdjustId().getOrThrow().orEmpty(),
            clientDeviceId = deviceId,
            googleAdId = appPref.googleAdvertisingId.orEmpty(),
            osString = Build.VERSION.RELEASE.toString(),
            osFloat = Build.VERSION.SDK_INT.toFloat(),
            platform = getPlatform().os
        )
    }

    override fun getFirstInstallTimeMs(): Long {
        val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
        // Returns milliseconds since the epoch. getPackageInfo throws NameNotFoundException for an
        // unknown package name.
        return packageInfo.firstInstallTime
    }
}
