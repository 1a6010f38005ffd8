package jp.co.valvilio.slide.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Lifecycle callbacks are registered only when the injected context is the Application, so dialog
 * timing is tracked only then.
 */
@Singleton
class InAppReviewHelper @Inject constructor(
    private val context: Context
) : Application.ActivityLifecycleCallbacks {

    @Inject
    lateinit var appPref: AppPref

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var adTrackingService: AdTrackingService

    private val reviewManager: ReviewManager by lazy {
        ReviewManagerFactory.create(context)
    }
    private val requestDelayMillis: Long = 1000

    /**
     * Set only when the Play Core dialog activity starts. A stop without a matching start is
     * therefore ignored.
     */
    private var reviewDialogOpen = false
    private var reviewDialogStartTime = 0L

    init {
        if (context is Application) {
            context.registerActivityLifecycleCallbacks(this)
        }
    }

    /**
     * Points accrue only for new users who have not yet seen the review popup. After that, calls
     * change nothing.
     */
    fun awardReviewPoints(points: Int) {
        if (userPref.prefs.getBoolean("newUser", false) && !appPref.reviewPopupSeen) {
            // For example, 40 stored plus 15 awarded gives 55, which sets playReview to true.
            val newPointCount = appPref.pointCount + (points)
            // the review becomes due once 50 points are reached
            appPref.playReview = newPointCount >= 50
            appPref.pointCount = newPointCount
        }
    }

    /**
     * A WeakReference keeps the delayed coroutine from holding the activity. If the activity is
     * gone after the delay, no request is made.
     */
    fun requestUserReview(activity: Activity) {
        // The activity is the UI context for the requestReviewFlow
        val ref = WeakReference(activity)

        // Wait briefly before starting the review flow
        CoroutineScope(Dispatchers.Main).launch {
            delay(requestDelayMillis)
            ref.get()?.let {
                val uiTitle = "InAppReview#${it.javaClass.simpleName}"
                // Track the start of the review request
                adTrackingService.trackSimpleAction(TrackingActionType.SCREEN, uiTitle, "InAppReview_start")
                Timber.d("start review request")
                val task = reviewManager.requestReviewFlow()
                // The review-path case of unnamed.DelegatingCallback, written here: that merged class also implements
                // library-internal interfaces and cannot be compiled outside those libraries.
                task.addOnCompleteListener { result ->
                    if (result.isSuccessful) {
                        ref.get()?.let { activity ->
                            Timber.d("start review flow")
                            reviewManager.launchReviewFlow(activity, result.result).addOnSuccessListener {
                                Timber.d("review flow success")
                                adTrackingService.trackAction(TrackingActionType.SCREEN, "InAppReview", "InAppReview_request")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Records when the Play Core review dialog activity starts.
     */
    override fun onActivityStarted(activity: Activity) {
        if (activity is PlayCoreDialogWrapperActivity) {
            reviewDialogOpen = true //inAppReview dialog opened
            reviewDialogStartTime = System.currentTimeMillis()
        }
    }

    /**
     * Sends the review UI event when the Play Core review dialog was shown
     * for longer than 1000 ms, and marks the review popup as seen.
     */
    override fun onActivityStopped(activity: Activity) {
        if (activity is PlayCoreDialogWrapperActivity && reviewDialogOpen) {
            // only count the dialog as shown if it stayed open longer than 1000 ms
            if (System.currentTimeMillis() - reviewDialogStartTime > 1000) {
                Timber.d("Send user review event") //inAppReview dialog closed
                // Track that the review UI was shown
                adTrackingService.trackSimpleAction(TrackingActionType.SCREEN, "InAppReview", "InAppReview_ui")
                appPref.reviewPopupSeen = true
            } else {
                Timber.d("event not sent due to UI exposed < $requestDelayMillis ms")
            }
            // Reset on every dialog stop, whether or not the event was sent.
            reviewDialogOpen = false
        }
    }

    // OVERRIDE UNUSED METHODS
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
}
