/*
 * Implements ContentListService on top of the application singleton. Construction builds
 * lock-screen, user and app preference objects and fetches the connectivity service, keeping each
 * only in a local variable. The start, refresh and stop methods each only read the system clock.
 */
package jp.co.valvilio.slide.service.content

import android.content.Context
import android.net.ConnectivityManager
import com.android.volley.RequestQueue
import javax.inject.Inject
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.user.data.UserPref

class ContentListServiceNetwork @Inject constructor() : ContentListService {

    companion object {
        val TAG: String = ContentListServiceNetwork::class.java.simpleName
    }

    private val application = SlideApp.INSTANCE
    /**
     * Defaults to the application singleton, and the init block reads it at construction, so
     * assigning it later does not change the preferences created there.
     */
    var mContext: Context = application

    /**
     * Set by field injection, which runs after the constructor, so the init block cannot use it.
     */
    @Inject
    lateinit var mQueue: RequestQueue

    init {
        val start = System.currentTimeMillis()
        System.currentTimeMillis()
        System.currentTimeMillis()
        System.currentTimeMillis()
        val lockScreenSettings = LockScreenSettingsPref(application)
        val userPref = UserPref(mContext)
        val locationSettings = AppPref(mContext)
        val locationManager = SlideApp.locationManager
        val connectivityManager =
            SlideApp.INSTANCE.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    override fun start() {
        val start = System.currentTimeMillis()
    }

    override fun refresh() {
        val start = System.currentTimeMillis()
        System.currentTimeMillis()
        System.currentTimeMillis()
    }

    override fun stop() {
        System.currentTimeMillis()
    }
}
