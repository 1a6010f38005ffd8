package jp.co.valvilio.slide.debug.debugapp.client

import android.content.Context
import android.os.Build
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.core.user.client.ClientData
import jp.co.valvilio.slide.core.user.client.ClientDataRepository
import jp.co.valvilio.slide.core.util.AdjustIdProvider
import jp.co.valvilio.sps.web.getPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Debug repository whose first-install time can be overridden through a DataStore key; the other
 * client fields come from real sources.
 */
@Singleton
class ClientDataRepositoryMockImpl @Inject constructor(
    private val appContext: Context,
    private val appPref: AppPref,
    private val adjustIdProvider: AdjustIdProvider,
) : ClientDataRepository {

    companion object {
        val keyFirstTimeInstallMs: Preferences.Key<Long> = longPreferencesKey("firstTimeInstallMs")
    }

    /**
     * SupervisorJob keeps the scope alive if one child fails; the scope is never cancelled and
     * lives as long as the singleton.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val firstInstallTimeMs = appContext.packageManager.getPackageInfo(appContext.packageName, 0).firstInstallTime

    // Stored override of the install time, falling back to the real one; null until first collected.
    val firstInstallDateMsFlow: StateFlow<Long?> =
        appContext.clientDataStore.data
            .map {
                // A stored override wins; with no key set, the package manager's install time is
                // emitted.
                it[keyFirstTimeInstallMs] ?: firstInstallTimeMs
            }
            .stateIn(scope, started = SharingStarted.WhileSubscribed(), initialValue = null)

    private val deviceId: String by lazy {
        // Delegates to the real implementation and computes the ID once, on first use.
        RealClientDataRepositoryImpl(appContext).getDeviceId()
    }

    override suspend fun getClientData(): ClientData  = ClientData(
        adjustId = adjustIdProvider.fetchAdjustId(),
        deviceId = deviceId,
        googleAdId = appPref.getGoogleAdvertisingId().orEmpty(),
        osApiLevel = Build.VERSION.SDK_INT.toFloat(),
        osVersion = Build.VERSION.RELEASE,
        osPlatform = getPlatform().os,
    )

    /**
     * Before anything has collected the flow its value is null, so the real install time is
     * returned even if an override is stored.
     */
    override fun getFirstInstallTimeMs(): Long = firstInstallDateMsFlow.value ?: firstInstallTimeMs
}
