/*
 * Lazily reads two boolean flags from the app's metadata bundle and caches them in companion
 * fields, next to a settable server type.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context

class AdrurikunBuildConfig {
    companion object {

        private var debugMode: Boolean? = null
        fun isDebugMode(context: Context): Boolean {

            // A missing bundle leaves the field null, so the read is retried on the next call
            // while the result stays false.
            if (debugMode == null) {
                @Suppress("DEPRECATION")
                debugMode = Util.getBundle(context)?.getBoolean("adfurikun_test", false)
            }

            return debugMode ?: false
        }

        private var detailLog: Boolean? = null
        fun isDetailLog(context: Context): Boolean {

            if (detailLog == null) {
                @Suppress("DEPRECATION")
                detailLog = Util.getBundle(context)?.getBoolean("adfurikun_detail_log", false)
            }

            return detailLog ?: false
        }

        var serverType: Int = 4
    }

}
