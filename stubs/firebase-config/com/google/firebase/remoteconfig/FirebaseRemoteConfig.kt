// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not served by Maven
// Central): the config service's work done locally. The parameters an operator publishes in the console come
// from a JSON object file named by the system property "remoteconfig" (a value that is not a string is kept
// as its JSON text, as the console stores JSON parameters); fetch reads that file, activate makes what was
// fetched active, and every value is the active parameter, else the app's own default (setDefaultsAsync, from
// a map or a <defaultsMap> XML resource). With no file set, a fetch brings nothing and the defaults hold.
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

    /** The parameters of the last fetch, and those activated (what the getters read over the defaults). */
    @Volatile private var fetched: Map<String, String> = emptyMap()
    @Volatile private var active: Map<String, String> = emptyMap()

    fun fetch(): Task<Void> = try {
        fetched = published()
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> = fetch()

    /** Makes the fetched parameters active; true when that changed them. */
    fun activate(): Task<Boolean> {
        val changed = fetched != active
        active = fetched
        return Tasks.forResult(changed)
    }

    fun fetchAndActivate(): Task<Boolean> = fetch().let { if (it.isSuccessful) activate() else Tasks.forException(it.exception!!) }

    private fun value(key: String): String? = active[key] ?: defaults[key]

    fun getString(key: String): String = value(key) ?: DEFAULT_VALUE_FOR_STRING
    fun getBoolean(key: String): Boolean = when (value(key)?.lowercase()) {
        "1", "true", "t", "yes", "y", "on" -> true
        else -> DEFAULT_VALUE_FOR_BOOLEAN
    }
    fun getDouble(key: String): Double = value(key)?.toDoubleOrNull() ?: DEFAULT_VALUE_FOR_DOUBLE
    fun getLong(key: String): Long = value(key)?.toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG

    /** The parameters published for this run: the file named by the "remoteconfig" property, if one is set. */
    private fun published(): Map<String, String> {
        val file = System.getProperty("remoteconfig")?.takeIf { it.isNotBlank() } ?: return emptyMap()
        val json = org.json.JSONObject(java.io.File(file).readText())
        return json.keys().asSequence().associateWith { json.get(it).toString() }
    }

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
