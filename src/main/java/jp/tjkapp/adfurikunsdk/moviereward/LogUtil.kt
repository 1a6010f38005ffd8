package jp.tjkapp.adfurikunsdk.moviereward

import android.util.Log

/**
 * The SDK's log: debug and detail lines go to logcat under the caller's tag (unless the log level is NONE), errors as errors.
 */
class LogUtil {
    companion object {
        @JvmStatic
        fun d(tag: String, message: String) {
            if (AdfurikunSdk.logLevel != LogLevel.NONE) Log.d(tag, message)
        }

        @JvmStatic
        fun debug(tag: String, message: String) {
            if (AdfurikunSdk.logLevel != LogLevel.NONE) Log.d(tag, message)
        }

        @JvmStatic
        fun detail(tag: String, message: String) {
            if (AdfurikunSdk.logLevel != LogLevel.NONE) Log.v(tag, message)
        }

        @JvmStatic
        fun debug_e(tag: String, message: String) {
            Log.e(tag, message)
        }

        @JvmStatic
        fun detail_e(tag: String, message: String) {
            Log.e(tag, message)
        }

        @JvmStatic
        fun v(tag: String, message: String) {
            if (AdfurikunSdk.logLevel != LogLevel.NONE) Log.v(tag, message)
        }

        @JvmStatic
        fun w(tag: String, message: String) {
            Log.w(tag, message)
        }

        @JvmStatic
        fun i(tag: String, message: String) {
            Log.i(tag, message)
        }

        @JvmStatic
        fun e(tag: String, message: String) {
            Log.e(tag, message)
        }
    }
}
