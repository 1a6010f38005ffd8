/*
 * Keeps one SpsWebView for reuse across calls and lets it live for refreshMinuteInterval minutes
 * of app config. obtainWebView hands back the cached view while it is young enough, or else builds
 * a new one through the factory and restarts the clock. isCacheValid checks the same age rule
 * without changing anything. The cache state sits in two public fields that both methods read.
 */
package jp.co.valvilio.slide.feature.search.common

import android.view.ViewGroup
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.core.ui.webview.SpsWebView
import unnamed.SearchHomeCallback
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InfoSeekWebViewCache @Inject constructor(
    private val appConfigHolder: AppConfigHolder
) {
    var cachedWebView: SpsWebView? = null
    var cachedAtMillis: Long = 0L

    private fun getCacheDurationMillis() =
        TimeUnit.MINUTES.toMillis(
            appConfigHolder.searchConfigInternal.refreshMinuteInterval.toLong()
        )

    fun obtainWebView(factory: SearchHomeCallback): SpsWebView {
        val now = System.currentTimeMillis()
        val cached = cachedWebView
        // Reusing the view leaves cachedAtMillis unchanged, so its age counts from creation. With
        // an interval of 5, the view is reused until 300000 ms after it was made.
        if (cached != null && now - cachedAtMillis < getCacheDurationMillis()) {
            // A View can have only one parent, so the view is first detached from its old
            // container before the caller adds it elsewhere.
            cached.parent.let { parent ->
                if (parent is ViewGroup) {
                    parent.removeView(cached)
                }
            }
            return cached
        }

        val newWebView = factory() as SpsWebView
        cachedWebView = newWebView
        cachedAtMillis = now
        return newWebView
    }

    fun isCacheValid(): Boolean {
        return cachedWebView != null &&
            System.currentTimeMillis() - cachedAtMillis < getCacheDurationMillis()
    }
}
