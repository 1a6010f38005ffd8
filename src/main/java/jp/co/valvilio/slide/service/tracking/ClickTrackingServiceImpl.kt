/*
 * Sends a click event to the log, Firebase Analytics and RAT, according to the targets on the
 * ClickView. trackClick returns at once, and the work runs on the IO dispatcher. The current theme
 * is read once per click and attached to every sink. Any exception in any sink is caught and
 * logged, so callers never see a failure.
 */
package jp.co.valvilio.slide.service.tracking

import android.content.Context
import android.os.Bundle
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
 * The Click Tracking Service.
 * Sends click events to the log, Firebase and RAT depending on the targets of the clicked view.
 */
@Singleton
class ClickTrackingServiceImpl @Inject constructor(
    private val mContext: Context,
    private val ratTrackingSlideUtils: RatTrackingSlideUtils
) : ClickTrackingService {

    // Initializers
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
    /**
     * Supplies the stored theme mode that trackClick reads for each event.
     */
    private val appPref: AppPref = AppPref(mContext)

    override fun trackClick(clickView: ClickView) {

        // Launch this on the I/O (input/output) Co-routine
        CoroutineScope(Dispatchers.IO).launch {

            if (clickView == ClickView.UNKNOWN) {
                Timber.tag(TAG).w("Tried to track a click event, but the click view is Unknown.")
                return@launch
            }

            // All three sinks share one try block, so a Firebase exception also stops the RAT
            // event for that click.
            try {
                // Get Theme
                val theme = ThemeType.fromValue(
                    appPref.getThemeMode()
                ).name

                // Timber Logs
                if (clickView.targets.contains(TrackingTarget.LOG)
                    || clickView.targets.contains(TrackingTarget.ALL)
                ) {
                    Timber.tag(TAG).d("ClickedView:${clickView.tag} Screen:${clickView.screenName} Theme:$theme")
                }

                // Log to Firebase or GA4
                if (clickView.targets.contains(TrackingTarget.FIREBASE)
                    || clickView.targets.contains(TrackingTarget.ALL)
                ) {
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, clickView.tag)
                    bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "click")
                    bundle.putString("screen", clickView.screenName)
                    // The user property is set before logEvent so this event is recorded with the
                    // current theme.
                    firebaseAnalytics.setUserProperty("theme", theme)
                    // Firebase limits event names to 40 characters, so the tag goes through the
                    // trimming helper first.
                    firebaseAnalytics.logEvent(
                        FirebaseTrackingSlideUtils.trimKeyLongerThan40Chars(
                            clickView.tag
                        ), bundle
                    )
                }

                // Log to RAT
                if (clickView.targets.contains(TrackingTarget.RAT)
                    || clickView.targets.contains(TrackingTarget.ALL)
                ) {
                    // A mutable copy is needed so the three entries below can be added. They also
                    // overwrite any base parameter that has the same key.
                    val jetParams = ratTrackingSlideUtils.createParamsForRat().toMutableMap()
                    jetParams["screen"] = clickView.screenName
                    jetParams["clickedView"] = clickView.tag
                    jetParams["theme"] = theme
                    RatTracker.event("click", jetParams).track()
                }

            } catch (ex: Exception) {
                // A null exception message is logged as "<NULL>" instead of being left empty.
                val exMsg = if (ex.message != null) ex.message else "<NULL>"
                Timber.tag(TAG).w("Tracking click failed. An Exception was thrown. %s", exMsg)
            }
        }
    }

    // Companion Object (Constants)
    companion object {
        val TAG = "ClickTrackingServiceImpl"
    }
}
