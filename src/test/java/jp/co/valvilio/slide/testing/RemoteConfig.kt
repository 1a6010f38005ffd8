package jp.co.valvilio.slide.testing

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.debug.singleton

/**
 * Publishes [params] as the remote config's values (in place of its XML defaults) and starts the app's own refresh
 * (AppConfigHolder.refreshAsync); the caller waits on the returned holder for the parameter it reads.
 */
fun publishRemoteConfig(vararg params: Pair<String, String>): AppConfigHolder {
    val holder = singleton<AppConfigHolder>(ApplicationProvider.getApplicationContext<SlideApp>(), "appConfigHolderProvider")
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(*params))
    holder.refreshAsync(0L)
    return holder
}
