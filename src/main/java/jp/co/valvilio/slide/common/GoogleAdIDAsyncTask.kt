/*
 * Fetches the advertising ID on AsyncTask's background thread, passes it to the given callback on
 * that thread, and returns it as the task result, logging any failure.
 */
package jp.co.valvilio.slide.common

import android.os.AsyncTask
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import jp.co.valvilio.slide.SlideApp

class GoogleAdIDAsyncTask(
) : AsyncTask<GoogleAdIDSuccessCallback?, Void, String?>() {

    val tag = GoogleAdIDAsyncTask::class.java.simpleName

    /**
     * Kept on the task so the failure log can name the callback's class and hash code.
     */
    var callback: GoogleAdIDSuccessCallback? = null

    /**
     * Reads only params[0], before the try, so execute needs at least one argument; returns null
     * if that argument is null, the ID is null, or the lookup throws.
     */
    override fun doInBackground(vararg params: GoogleAdIDSuccessCallback?): String? {
        val googleAdIDSuccessCallbacks = params[0]
        var googleAd: String? = null
        try {
            callback = googleAdIDSuccessCallbacks
            if (callback != null) {
                String.format("Started async task to get Advertising Id for %s[%s]", callback!!.javaClass.simpleName, if (callback != null) callback!!.hashCode() else "UnknownHashCode")
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(SlideApp.INSTANCE.applicationContext)
                val id = adInfo.id
                if (id != null) callback?.onAdIdReceived(id)
                googleAd = id
            }
        } catch (e: Exception) {
            Log.w(tag, String.format("Failed to get Advertising Id for %s[%s]", if (callback != null) callback!!.javaClass.simpleName else "UnknownClass", if (callback != null) callback!!.hashCode() else "UnknownHashCode"), e)
        }

        return googleAd
    }
}
