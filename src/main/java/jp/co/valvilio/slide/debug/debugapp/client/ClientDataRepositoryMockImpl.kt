package jp.co.valvilio.slide.debug.debugapp.client

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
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

/** Holds the debug override of the first-install time. */
private val Context.clientDataStore: DataStore<Preferences> by preferencesDataStore(name = "debug_client_data")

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
    // The JVM getter name differs from getFirstInstallTimeMs(), which returns the override.
    @get:JvmName("getPackageFirstInstallTimeMs")
    val firstInstallTimeMs = appContext.packageManager.getPackageInfo(appContext.packageName, 0).firstInstallTime

    // Stored override of the install time, falling back to the real one; null until the first read completes.
    val firstInstallDateMsFlow: StateFlow<Long?> =
        appContext.clientDataStore.data
            .map {
                // A stored override wins; with no key set, the package manager's install time is
                // emitted.
                it[keyFirstTimeInstallMs] ?: firstInstallTimeMs
            }
            .stateIn(scope, started = SharingStarted.Eagerly, initialValue = null)

    @get:SuppressLint("HardwareIds")
    private val deviceId: String by lazy {
        // The same device ID as the real repository (ClientDataRepositoryImpl), computed once.
        Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    }

    override suspend fun getClientData(): Result<ClientData> = adjustIdProvider.fetchAdjustId().map { adjustId ->
        ClientData(
            adjustId = adjustId.orEmpty(),
            clientDeviceId = deviceId,
            googleAdId = appPref.getGoogleAdvertisingId().orEmpty(),
            osFloat = Build.VERSION.SDK_INT.toFloat(),
            osString = Build.VERSION.RELEASE,
            platform = getPlatform().os,
        )
    }

    /** Stores an override of the first-install time. */
    suspend fun setFirstTimeInstallMs(installTimeMs: Long) {
        appContext.clientDataStore.edit { it[keyFirstTimeInstallMs] = installTimeMs }
    }

    /** Drops the override, so the package manager's install time is used again. */
    suspend fun resetFirstInstallTime() {
        appContext.clientDataStore.edit { it.remove(keyFirstTimeInstallMs) }
    }

    /**
     * Before the first DataStore read completes the flow's value is null, so the real install time is
     * returned even if an override is stored.
     */
    override fun getFirstInstallTimeMs(): Long = firstInstallDateMsFlow.value ?: firstInstallTimeMs
}
