package jp.co.valvilio.slide.common.setting

import com.android.volley.VolleyError
import jp.co.valvilio.slide.common.async.BaseAsyncService
import jp.co.valvilio.slide.domain.Result

interface SettingService {
    /**
     * Applies the phone fast pass (skips PIN verification); the data is the server's answer.
     */
    suspend fun loadSettings(): Result<Boolean?, VolleyError>

    /** Reads the fast-pass status. */
    suspend fun saveSettings(): Result<Boolean?, VolleyError>

    /** Reads the app version file (forced/optional update). */
    val checkVersionTask: BaseAsyncService.BaseAsyncRequest<VersionModel>
}
