// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not served by Maven
// Central): with no config server, every value is the app's own default (setDefaultsAsync, from a map or a
// <defaultsMap> XML resource); a fetch brings nothing new and activate changes nothing.
package com.google.firebase.remoteconfig

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = java.util.concurrent.ConcurrentHashMap<String, String>()
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.clear()
        defaults.forEach { (k, v) -> this.defaults[k] = v.toString() }
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parsed = LinkedHashMap<String, Any>()
        appContext().resources.getXml(resourceId).use { parser ->
            var key: String? = null
            var value: String? = null
            var tag: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) parsed[key!!] = value ?: ""
                        if (parser.name == "entry") { key = null; value = null }
                        tag = null
                    }
                }
            }
        }
        return setDefaultsAsync(parsed)
    }

    fun fetch(): Task<Void> = Tasks.forResult(null)
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> = Tasks.forResult(null)
    fun activate(): Task<Boolean> = Tasks.forResult(false)
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = defaults[key] ?: DEFAULT_VALUE_FOR_STRING
    fun getBoolean(key: String): Boolean = when (defaults[key]?.lowercase()) {
        "1", "true", "t", "yes", "y", "on" -> true
        else -> DEFAULT_VALUE_FOR_BOOLEAN
    }
    fun getDouble(key: String): Double = defaults[key]?.toDoubleOrNull() ?: DEFAULT_VALUE_FOR_DOUBLE
    fun getLong(key: String): Long = defaults[key]?.toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_BOOLEAN = false
        const val DEFAULT_VALUE_FOR_DOUBLE = 0.0
        const val DEFAULT_VALUE_FOR_LONG = 0L

        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared

        /** The default FirebaseApp's context, else the running application's. */
        @SuppressLint("PrivateApi")
        private fun appContext(): Context = try {
            FirebaseApp.getInstance().applicationContext
        } catch (e: IllegalStateException) {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        }
    }
}
