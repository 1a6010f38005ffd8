package jp.co.valvilio.slide.service.tracking

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.firebase.analytics.FirebaseAnalytics
import com.valvilio.tech.mobile.analytics.RatTracker

import javax.inject.Inject
import javax.inject.Singleton

import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.type.FirebaseTrackingSlideUtils
import jp.co.valvilio.slide.common.type.RatTrackingSlideUtils
import jp.co.valvilio.slide.common.type.ThemeType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Singleton so every caller shares one source slot. The last screen seen becomes the start of the
 * next transition.
 */
@Singleton
class ScreenTransitionTrackingServiceImpl @Inject constructor(
    mContext: Context,
    private val ratTrackingSlideUtils: RatTrackingSlideUtils
) : ScreenTransitionTrackingService {
    companion object {
        val TAG: String = ScreenTransitionTrackingServiceImpl::class.java.simpleName
    }
    /**
     * Last screen shown. It is null before the first screen and while a transition is being sent.
     * It is touched from IO threads, so it is only accessed through the synchronized helpers
     * below.
     */
    private var source : String? = null
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
    private val appPref = AppPref(mContext)

    /**
     * Reads and clears under one lock, so two concurrent transitions cannot both pair with the
     * same source.
     */
    @Synchronized
    private fun getAndResetSource() : String? {
        val current = source
        this.source = null
        return current
    }

    @Synchronized
    private fun setSource(source: String) {
        this.source = source
    }

    override fun trackFragmentTransition(fragment: Fragment) {
        // Each call runs in its own coroutine on the IO pool, so calls made close together may run
        // in either order. Errors are logged and never reach the caller.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val src = getAndResetSource()
                val dest = fragment::class.java.simpleName
                if (src != null) {
                    // same screen as the source: keep it as the source
                    if (src == dest) {
                        // A repeat of the same screen sends no event. The source is put back
                        // because getAndResetSource cleared it.
                        setSource(src)
                    } else {

                        // source is not null, so 2 screens have been shown in a sequence
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                // Example: "MainActivity" then "HomeFragment" gives
                                // "MainAct_to_HomeFrag". Every occurrence of either word is
                                // shortened.
                                val event = "${src}_to_${dest}"
                                    .replace("Activity", "Act")
                                    .replace("Fragment", "Frag")
                                val curTheme = ThemeType.fromValue(appPref.getThemeMode())
                                // Until this runs, source stays null, so a transition arriving in
                                // between is taken as a first screen and sends no event.
                                setSource(dest)
                                Timber.tag(TAG).d("Transition %s", event)

                                val bundle = Bundle().apply {
                                    putString("item_id", event)
                                    putString("item_category", "screenChange")
                                }
                                // Set before the event is logged so it reflects the theme at this
                                // transition.
                                firebaseAnalytics.setUserProperty("theme", curTheme.name)
                                // Only the event name is trimmed to 40 characters. item_id keeps
                                // the full name.
                                firebaseAnalytics.logEvent(
                                    FirebaseTrackingSlideUtils.trimKeyLongerThan40Chars(event), bundle
                                )

                                val ratInfo = ratTrackingSlideUtils.createParamsForRat().toMutableMap()
                                ratInfo["screenTransition"] = event
                                ratInfo["theme"] = curTheme.name
                                RatTracker.event("screenChange", ratInfo).track()
                            } catch (e: Exception) {
                                Timber.tag(TAG)
                                    .w("Tracking screen transition failed. An Exception was thrown. %s",
                                        e.message ?: "<NULL>"
                                    )
                            }
                        }
                    }
                } else {
                    // else put first source screen
                    setSource(dest)
                }
            } catch (e: Exception) {
                // The message can be null, and "<NULL>" keeps the format argument filled.
                Timber.tag(TAG)
                    .w("Tracking screen transition failed. An Exception was thrown. %s",
                        e.message ?: "<NULL>"
                    )
            }
        }
    }

    override fun trackActivityTransition(activity: FragmentActivity) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val src = getAndResetSource()
                // Shares the source slot with fragments, so a fragment followed by an activity
                // yields names like "HomeFrag_to_SettingsAct".
                val dest = activity::class.java.simpleName
                if (src != null) {
                    // same screen as the source: keep it as the source
                    if (src == dest) {
                        setSource(src)
                    } else {

                        // source is not null, so 2 screens have been shown in a sequence
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                val event = "${src}_to_$dest"
                                    .replace("Activity", "Act")
                                    .replace("Fragment", "Frag")

                                val curTheme = ThemeType.fromValue(appPref.getThemeMode())
                                setSource(dest)
                                Timber.tag(TAG).d("Transition %s", event)

                                val bundle = Bundle().apply {
                                    putString("item_id", event)
                                    putString("item_category", "screenChange")
                                }
                                firebaseAnalytics.setUserProperty("theme", curTheme.name)
                                firebaseAnalytics.logEvent(
                                    FirebaseTrackingSlideUtils.trimKeyLongerThan40Chars(event), bundle
                                )

                                val ratInfo = ratTrackingSlideUtils.createParamsForRat().toMutableMap()
                                ratInfo["screenTransition"] = event
                                ratInfo["theme"] = curTheme.name
                                RatTracker.event("screenChange", ratInfo).track()
                            } catch (e: Exception) {
                                Timber.tag(TAG)
                                    .w("Tracking screen transition failed. An Exception was thrown. %s",
                                        e.message ?: "<NULL>"
                                    )
                            }
                        }
                    }
                } else {
                    // else put first source screen
                    setSource(dest)
                }
            } catch (e: Exception) {
                Timber.tag(TAG)
                    .w("Tracking screen transition failed. An Exception was thrown. %s",
                        e.message ?: "<NULL>"
                    )

            }
        }
    }
}
