package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Handler

/** Posts work on the SDK's handlers; a missing handler or runnable posts nothing. */
object GlossomAdsHandlerUtils {
    @JvmStatic
    fun postDelayed(handler: Handler?, runnable: Runnable?, delayMillis: Long): Boolean {
        if (handler == null || runnable == null) return false
        return handler.postDelayed(runnable, delayMillis)
    }
}
