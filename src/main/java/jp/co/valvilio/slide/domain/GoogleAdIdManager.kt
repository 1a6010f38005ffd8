/*
 * Fetches the Google advertising ID in the background and stores it in AppPref. Readers such as
 * getGoogleAdId only see the stored value.
 */
package jp.co.valvilio.slide.domain

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.common.prefs.AppPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class GoogleAdIdManager @Inject constructor(
    private val context: Context,
    private val appPref: AppPref
) {
    fun refreshGoogleAdId() {
        // Fire-and-forget: the method returns before the ID is stored.
        CoroutineScope(Dispatchers.IO).launch {
            val newGoogleAdId: String? = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (exp: Throwable) {
                Timber.d(exp)
                // A failed lookup stores null, which replaces any earlier ID.
                null
            }
            appPref.googleAdvertisingId = newGoogleAdId
        }
    }

    /**
     * A call made just after a refresh may still see the previous value.
     */
    fun getGoogleAdId(): String? {
        return appPref.googleAdvertisingId
    }
}
