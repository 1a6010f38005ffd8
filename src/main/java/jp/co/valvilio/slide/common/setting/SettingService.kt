package jp.co.valvilio.slide.common.setting

interface SettingService {
    /**
     * Returns Any?, so callers must cast the result and handle null.
     */
    suspend fun loadSettings(): Any?

    suspend fun saveSettings()

    fun getCheckVersionTask(): Any
}
