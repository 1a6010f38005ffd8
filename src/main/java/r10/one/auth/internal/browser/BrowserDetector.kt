package r10.one.auth.internal.browser

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** A browser that can show the authorization page, and whether it supports custom tabs. */
class BrowserDescriptor(val packageName: String, val useCustomTab: Boolean)

/** Finds the installed browsers; the best is the default one, custom-tab capable ones first. */
class BrowserDetector(private val packageManager: PackageManager) {

    fun getBest(): BrowserDescriptor? {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val browsers = packageManager.queryIntentActivities(view, PackageManager.MATCH_DEFAULT_ONLY)
            .map { it.activityInfo.packageName }.distinct()
            .map { BrowserDescriptor(it, supportsCustomTabs(it)) }
        return browsers.firstOrNull { it.useCustomTab } ?: browsers.firstOrNull()
    }

    private fun supportsCustomTabs(packageName: String) = packageManager.resolveService(
        Intent(CustomTabsService_ACTION).setPackage(packageName), 0) != null

    private companion object {
        const val CustomTabsService_ACTION = "android.support.customtabs.action.CustomTabsService"
    }
}

/** Binds the browser's custom tabs service, so the authorization page can be warmed up. */
class CustomTabManager(activity: FragmentActivity, browser: BrowserDescriptor) {
    @Volatile
    var client: CustomTabsClient? = null
        private set

    init {
        if (browser.useCustomTab) {
            val context = activity.applicationContext
            val connection = object : CustomTabsServiceConnection() {
                override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                    client.warmup(0)
                    this@CustomTabManager.client = client
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    client = null
                }
            }
            if (CustomTabsClient.bindCustomTabsService(context, browser.packageName, connection)) {
                activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        context.unbindService(connection)
                        client = null
                    }
                })
            }
        }
    }
}
