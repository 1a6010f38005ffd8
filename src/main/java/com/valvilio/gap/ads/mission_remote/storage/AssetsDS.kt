/*
 * Reads a bundled asset file holding a JSON object of string keys and string values and returns it
 * as a map. Since assets can't be changed at runtime, this source is read-only and its write does
 * nothing.
 */
package com.valvilio.gap.ads.mission_remote.storage

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import java.io.BufferedReader
import java.io.InputStreamReader

internal class AssetsDS : IDataSource {
    override fun read(context: Context, filename: String): HashMap<String, String>? {
        return try {
            val assetData = BufferedReader(InputStreamReader(context.assets.open(filename))).use {
                it.readText()
            }
            val typeToken = object : TypeToken<HashMap<String, String>>() {}.type
            Gson().fromJson(assetData, typeToken)
        } catch (e: Exception) {
            RewardDebugLog.error("ResourceManager", "readFromAssets failed")
            null
        }
    }

    override fun write(context: Context, filename: String, data: HashMap<String, String>) {
        // Nothing to do
    }
}
