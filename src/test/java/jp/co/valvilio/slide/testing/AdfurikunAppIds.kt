package jp.co.valvilio.slide.testing

import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.remoteconfig.model.RemoteParameters
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAdfurikunConfig
import jp.co.valvilio.slide.debug.singleton
import kotlinx.coroutines.flow.MutableStateFlow

/** The video screens' Adfurikun app ids, as the remote config hands them out (no key of its defaults fills adfurikunConfig). */
fun adfurikunAppIds(app: SlideApp, config: FirebaseAdfurikunConfig) {
    val holder = singleton<AppConfigHolder>(app, "appConfigHolderProvider")
    val repo = AppConfigHolder::class.java.getDeclaredField("remoteConfigRepository").apply { isAccessible = true }.get(holder)
    @Suppress("UNCHECKED_CAST")
    val params = repo.javaClass.getDeclaredField("mutableRemoteParameters").apply { isAccessible = true }.get(repo)
        as MutableStateFlow<RemoteParameters>
    params.value = params.value.copy(adfurikunConfig = config)
}
