/*
 * Translates broadcasts from the older SDK into cached login state and tracked analytics events.
 * onReceive dispatches on the intent action. The three user actions write login, logout and user
 * id values into the shared LocalCache preferences, and the login and logout actions then also
 * track an event. The discover actions only build an optional parameter map from intent extras and
 * track an event. Values written here are read back through the LocalCache getters, such as
 * userId, which falls back to the broadcasted user id. Actions not listed are ignored, since the
 * when has no else branch.
 */
package com.valvilio.tech.mobile.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives RAT Legacy Events and registers them with RAT Analytics backend
 *
 * @param cache instance of the cache [LocalCache]
 */
@Suppress("DEPRECATION")
@Deprecated(
    message = "Support for LocalBroadcastManager will be removed. Apps should use " +
        "{@link Event} instead"
)
class LegacySdkEventReceiver(private val cache: LocalCache) : BroadcastReceiver() {
    init { AnalyticsLogger() }

    override fun onReceive(context: Context?, intent: Intent) {
        when (intent.action) {
            "com.valvilio.esd.sdk.events.user.login" -> {
                // Inside this scope function, apply() resolves to the editor's own apply, which
                // commits the batched writes asynchronously; without that call none of the puts
                // are saved.
                cache.edit().editor.apply {
                    putBoolean(LocalCache.KEY_IS_LOGGED_IN, true)
                    putString(LocalCache.KEY_LOGIN_METHOD, intent.getStringExtra(LOGIN_METHOD))
                    apply()
                }
                Event("_rem_login", null).track()
            }
            "com.valvilio.esd.sdk.events.user.logout" -> {
                cache.edit().editor.apply {
                    putBoolean(LocalCache.KEY_IS_LOGGED_IN, false)
                    putString(LocalCache.KEY_LOGIN_METHOD, null)
                    putString(LocalCache.KEY_LOGOUT_METHOD, intent.getStringExtra(LOGOUT_METHOD))
                    // Clearing both ids means LocalCache.userId afterwards returns only the stored
                    // userId, or null if that is empty.
                    putString(LocalCache.KEY_BROADCASTED_USER_ID, null)
                    putString(LocalCache.KEY_EASY_ID, null)
                    apply()
                }
                Event("_rem_logout", null).track()
            }
            "com.valvilio.esd.sdk.events.user.easyid" -> {
                cache.edit().editor.apply {
                    // Clearing easyId here makes LocalCache.easyId return null until it is written
                    // again, while userId can fall back to this broadcasted value.
                    putString(LocalCache.KEY_BROADCASTED_USER_ID, intent.getStringExtra(EASYID))
                    putString(LocalCache.KEY_EASY_ID, null)
                    apply()
                }
            }
            "com.valvilio.esd.sdk.events.discover.visitpage" -> {
                Event("_rem_discover_discoverpage_visit", null).track()
            }
            "com.valvilio.esd.sdk.events.discover.tappage" -> {
                val params = hashMapOf<String, String>()
                // A missing extra leaves the key out of the map, while an extra present with a
                // null value is sent as an empty string: prApp absent gives an empty map, and
                // prApp null gives prApp mapped to "".
                if (intent.hasExtra(i_pr_app)) {
                    params[i_pr_app] = intent.getStringExtra(i_pr_app) ?: ""
                }
                Event("_rem_discover_discoverpage_tap", params).track()
            }
            "com.valvilio.esd.sdk.events.discover.redirectpage" -> {
                val params = hashMapOf<String, String>()
                if (intent.hasExtra(i_pr_app)) {
                    params[i_pr_app] = intent.getStringExtra(i_pr_app) ?: ""
                }
                if (intent.hasExtra(i_pr_store_url)) {
                    params[i_pr_store_url] = intent.getStringExtra(i_pr_store_url) ?: ""
                }
                Event("_rem_discover_discoverpage_redirect", params).track()
            }
            "com.valvilio.esd.sdk.events.discover.visitpreview" -> {
                Event("_rem_discover_discoverpreview_visit", null).track()
            }
            "com.valvilio.esd.sdk.events.discover.tappreview" -> {
                val params = hashMapOf<String, String>()
                if (intent.hasExtra(i_pr_app)) {
                    params[i_pr_app] = intent.getStringExtra(i_pr_app) ?: ""
                }
                Event("_rem_discover_discoverpreview_tap", params).track()
            }
            "com.valvilio.esd.sdk.events.discover.redirectpreview" -> {
                val params = hashMapOf<String, String>()
                if (intent.hasExtra(i_pr_app)) {
                    params[i_pr_app] = intent.getStringExtra(i_pr_app) ?: ""
                }
                if (intent.hasExtra(i_pr_store_url)) {
                    params[i_pr_store_url] = intent.getStringExtra(i_pr_store_url) ?: ""
                }
                Event("_rem_discover_discoverpreview_redirect", params).track()
            }
            "com.valvilio.esd.sdk.events.discover.showmorepreview" -> {
                Event("_rem_discover_discoverpreview_showmore", null).track()
            }
        }
    }

    /**
     * Extra keys read from incoming intents; senders must use these exact names for the values to
     * be picked up.
     */
    companion object {
        private const val LOGIN_METHOD = "loginMethod"
        private const val LOGOUT_METHOD = "logoutMethod"
        private const val EASYID = "easyid"
        private const val i_pr_app = "prApp"
        private const val i_pr_store_url = "prStoreUrl"
    }
}
