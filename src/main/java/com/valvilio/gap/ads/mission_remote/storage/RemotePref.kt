/*
 * Wraps the default shared preferences as a process-wide singleton that stores per-file string
 * values and a last-run time. Each key is a kind prefix followed by the file name. init must run
 * before INSTANCE or any setter is used.
 */
package com.valvilio.gap.ads.mission_remote.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class RemotePref {

    internal lateinit var sharedPref: SharedPreferences

    /**
     * For example, setETag("a.json", v) stores v under "etag-a.json".
     */
    fun setETag(file: String, value: String) = setStringValue("etag-$file", value)

    fun setLastModified(file: String, value: String) = setStringValue("last-modified-$file", value)

    fun setLastJobRun(file: String, value: Long) {
        val key = "last-job-run-$file"
        // apply() commits asynchronously, so a read straight after may not see the value yet.
        sharedPref.edit().putLong(key, value).apply()
    }

    private fun setStringValue(key: String, value: String) {
        sharedPref.edit().putString(key, value).apply()
    }

    companion object {

        lateinit var INSTANCE: RemotePref
            private set

        fun init(context: Context) {
            RemotePref().let {
                it.sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
                INSTANCE = it
            }
        }

        fun initForTest(mock: RemotePref) {
            INSTANCE = mock
        }
    }
}
