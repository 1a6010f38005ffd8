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
     * Last screen shown. It is null before the first screen.
     * It is touched from several threads, so it is only accessed through the synchronized helpers
     * below.
     */
    private var source : String? = null
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
    private val appPref = AppPref(mContext)

    /**
     * Reads and replaces under one lock, so two concurrent transitions cannot both pair with the
     * same source.
     */
    @Synchronized
    private fun swapSource(dest: String) : String? {
        val current = source
        this.source = dest
        return current
    }

    override fun trackFragmentTransition(fragment: Fragment) {
        // The source is swapped on the calling thread, so transitions pair in call order. Sending
        // runs in a coroutine on the IO pool. Errors are logged and never reach the caller.
        val dest = fragment::class.java.simpleName
        val src = swapSource(dest)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (src != null) {
                    // same screen as the source: keep it as the source
                    if (src == dest) {
                        // A repeat of the same screen sends no event. The source already holds it.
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
                    // else first source screen, already stored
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
        // Shares the source slot with fragments, so a fragment followed by an activity
        // yields names like "HomeFrag_to_SettingsAct".
        val dest = activity::class.java.simpleName
        val src = swapSource(dest)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (src != null) {
                    // same screen as the source: keep it as the source
                    if (src == dest) {
                        // the source already holds it
                    } else {

                        // source is not null, so 2 screens have been shown in a sequence
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                val event = "${src}_to_$dest"
                                    .replace("Activity", "Act")
                                    .replace("Fragment", "Frag")

                                val curTheme = ThemeType.fromValue(appPref.getThemeMode())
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
                    // else first source screen, already stored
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
