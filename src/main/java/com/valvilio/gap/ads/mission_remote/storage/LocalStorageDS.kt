/*
 * Keeps a string-to-string map in an app-private file and loads it back. On write, Gson turns the
 * map into a JSON string, and that single string is Java-serialized into the file. On read, the
 * same steps run in reverse: one object is read, cast to String and parsed as JSON.
 */
package com.valvilio.gap.ads.mission_remote.storage

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

internal class LocalStorageDS : IDataSource {

    override fun read(context: Context, filename: String): HashMap<String, String>? {

        var fis: FileInputStream? = null
        var ois: ObjectInputStream? = null

        return try {
            fis = context.openFileInput(filename)
            ois = ObjectInputStream(fis)

            // The file must hold what write produced. Any other object fails the cast, which is
            // caught and gives null.
            val content = ois.readObject() as String
            val typeToken = object : TypeToken<HashMap<String, String>>() {}.type
            Gson().fromJson(content, typeToken)
        } catch (e: Exception) {
            RewardDebugLog.error(TAG, "readLocalCopy failed")
            null
        } finally {
            try {
                fis?.close()
                ois?.close()
            } catch (e: IOException) {
                RewardDebugLog.error(TAG, "readLocalCopy close failed")
            }
        }
    }

    override fun write(context: Context, filename: String, data: HashMap<String, String>) {

        val jsonData = Gson().toJson(data)

        var fos: FileOutputStream? = null
        var oos: ObjectOutputStream? = null

        try {
            // MODE_PRIVATE replaces any existing file of that name.
            fos = context.openFileOutput(filename, Context.MODE_PRIVATE)
            oos = ObjectOutputStream(fos)
            oos.writeObject(jsonData)
        } catch (e: IOException) {
            RewardDebugLog.error(TAG, "updateLocalCopy failed")
        } finally {
            try {
                oos?.close()
                fos?.close()
            } catch (e: IOException) {
                RewardDebugLog.error(TAG, "updateLocalCopy close failed")
            }
        }
    }

    private companion object {
        const val TAG = "ResourceManager"
    }
}
