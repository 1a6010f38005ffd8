/*
 * Reads and updates stored launch records on construction to decide whether this start is a first
 * install or a version update, keeping the results in a State snapshot. The inner
 * LifecycleObserver counts activity callbacks to tell when the app enters or leaves the
 * foreground. At those transitions it tracks install, update, launch and end-session events. On
 * the first resume after each start it tracks a referral visit built from the activity's intent
 * URI. The isInitialLaunch and isUpdate flags are set in init and cleared once their events are
 * tracked, so each fires at most once per instance.
 */
package com.valvilio.tech.mobile.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.valvilio.tech.mobile.analytics.utils.AppInfo
import com.valvilio.tech.mobile.analytics.utils.PreferencesUtil
import java.lang.ref.WeakReference
import java.util.Date

internal class ActivityLifecycleObserver(
    context: Context
) {

    /**
     * Set to true in init, so the referral check in onActivityResumed depends only on
     * resumeCheckPending.
     */
    private val trackReferrals: Boolean

    private var isInitialLaunch: Boolean = false

    private var isUpdate: Boolean = false

    /**
     * Recomputed from the start and stop counts in onActivityStopped, and set true on the first
     * start after backgrounding; it gates launch tracking.
     */
    internal var isInForeground: Boolean = false

    internal var state: State
    internal var launchActivityName: String
    internal val lifecycleObserver = LifecycleObserver()

    init {
        // Track referrals by default
        trackReferrals = true
        // A single timestamp serves every missing-date fallback below, so a missing initial date
        // compares equal to it exactly, which the isInitialLaunch check relies on.
        val now = Date()
        val currentVersion = AppInfo.instance.version

        // Class name of the package's launch activity, or empty when there is none.
        launchActivityName = context.packageName?.let {
            context.packageManager.getLaunchIntentForPackage(it)?.component?.className
        } ?: ""

        // Get launch information, saving it on first launch and retrieving it thereafter
        val initialLaunchDate = PreferencesUtil.getLaunchLong(context, "initialLaunchDate")
            .let { if (it == -1L) now else Date(it) }
        val lastUpdateDate = PreferencesUtil.getLaunchLong(context, "lastUpdateDate")
            .let { if (it == -1L) now else Date(it) }
        val lastLaunchDate = PreferencesUtil.getLaunchLong(context, "lastLaunchDate")
            .let { if (it == -1L) now else Date(it) }
        // A non-int value stored under this key is treated as a count of 0.
        val lastVersionLaunches = try {
            context.getSharedPreferences("com.valvilio.esd.sdk.analytics.launchInformation", Context.MODE_PRIVATE)
                .getInt("lastVersionLaunches", 0)
        } catch (exception: ClassCastException) {
            AnalyticsLogger().debug(
                "There is a preference with this name that is not an int.",
                exception
            )
            0
        }
        var lastVersion = PreferencesUtil.getString2(
            context,
            "com.valvilio.esd.sdk.analytics.launchInformation",
            "lastVersion",
            null
        )
        // With no stored version, the current one is stored and used as lastVersion, so a first
        // install is not reported as an update: no stored version and current "2.0" gives isUpdate
        // false, and the count goes from 0 to 1.
        if (lastVersion == null && currentVersion != null) {
            lastVersion = currentVersion
            PreferencesUtil.putString2(
                context,
                "com.valvilio.esd.sdk.analytics.launchInformation",
                "lastVersion",
                currentVersion
            )
        }
        // The State holds values read before this launch's writes, so lastLaunchDate is the
        // previous launch time (or now on a first launch) and lastVersionLaunches is the count
        // before this launch.
        state = State(lastVersion, lastVersionLaunches, initialLaunchDate, lastLaunchDate, lastUpdateDate)

        // If this is the first launch ever, save the launch date
        isInitialLaunch = initialLaunchDate == now
        // True only when the stored initial date was -1 and the fallback returned the same `now`
        // instance's time.
        if (isInitialLaunch) {
            PreferencesUtil.putLaunchLong(
                context,
                "initialLaunchDate",
                now.time
            )
        }

        // If this is an update, reset last launch count and notify
        isUpdate = lastVersion != currentVersion
        if (isUpdate) {
            // With a null current version but a stored lastVersion, isUpdate is true yet nothing
            // is written here, so the launch count is neither reset nor incremented.
            if (currentVersion != null) {
                PreferencesUtil.putString2(
                    context, "com.valvilio.esd.sdk.analytics.launchInformation",
                    "lastVersion", currentVersion
                )
                PreferencesUtil.putLaunchLong(
                    context,
                    "lastUpdateDate",
                    now.time
                )
                // The count restarts at 1 so this launch counts as the first of the new version:
                // stored "1.0" and current "1.1" stores "1.1" and count 1, and the next launch
                // stores 2.
                PreferencesUtil.getPreferences(context, "com.valvilio.esd.sdk.analytics.launchInformation")
                    .edit()
                    .putInt("lastVersionLaunches", 1)
                    .apply()
            }
        } else {
            // Otherwise, increment the last version launch count, saving it
            PreferencesUtil.getPreferences(context, "com.valvilio.esd.sdk.analytics.launchInformation")
                .edit()
                .putInt("lastVersionLaunches", lastVersionLaunches + 1)
                .apply()
        }

        // Save the last launch time
        PreferencesUtil.putLaunchLong(context, "lastLaunchDate", now.time)
        (context.applicationContext as Application).unregisterActivityLifecycleCallbacks(lifecycleObserver)
    }

    class State(
        var lastVersion: String?,
        val lastVersionLaunches: Int,
        val initialLaunchDate: Date,
        val lastLaunchDate: Date,
        val lastUpdateDate: Date
    ) {
        /**
         * Held weakly so the State does not keep a finished activity reachable.
         */
        internal var currentPage: WeakReference<Activity>? = null
    }

    internal inner class LifecycleObserver : Application.ActivityLifecycleCallbacks {
        /**
         * The counters only grow; foreground and termination are decided by comparing them, never
         * by resetting.
         */
        var startedCount = 0
        var stoppedCount = 0
        var createdCount = 0
        var destroyedCount = 0
        private var resumeCheckPending = false

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            createdCount++
        }

        override fun onActivityStopped(activity: Activity) {
            stoppedCount++
            // A stopped count smaller than the start count means this is a rotation
            isInForeground = startedCount > stoppedCount
            if (!isInForeground) {
                Event(LAUNCH_ACTIVITY_EVENT_ACTION_END_SESSION, null).track()
                AnalyticsManager.instance()?.endSession()
            }
            if (state.currentPage?.equals(activity) == true) {
                state.currentPage = WeakReference(activity)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            state.currentPage = WeakReference(activity)
            // Only the first start after a background transition tracks events; later starts while
            // in the foreground do not.
            if (!isInForeground) {
                if (isInitialLaunch) {
                    // Track the initial launch then the install event
                    Event(LAUNCH_ACTIVITY_EVENT_ACTION_INITIAL_LAUNCH, null).track()
                    Event(LAUNCH_ACTIVITY_EVENT_ACTION_INSTALL, null).track()
                    isInitialLaunch = false
                }
                if (isUpdate) {
                    // Track the update then install event
                    Event(LAUNCH_ACTIVITY_EVENT_ACTION_UPDATE, null).track()
                    Event(LAUNCH_ACTIVITY_EVENT_ACTION_INSTALL, null).track()
                    isUpdate = false
                }
                Event(LAUNCH_ACTIVITY_EVENT_ACTION_LAUNCH, null).track()
                isInForeground = true
            }
            // Marks that the next resume follows a start, so referral tracking runs once per start
            // rather than on every resume after a pause.
            resumeCheckPending = true
        }

        override fun onActivityDestroyed(activity: Activity) {
            destroyedCount++
            if (createdCount > destroyedCount) {
                return
            }
            AnalyticsManager.instance()?.onAppTerminated()
        }

        override fun onActivityResumed(activity: Activity) {
            state.currentPage = WeakReference(activity)
            // The flag is cleared even when skipping, so a later plain resume does not track a
            // referral.
            if (!trackReferrals || !resumeCheckPending) {
                resumeCheckPending = false
                return
            }

            val data = activity.intent.data

            val referralParams = data?.let { uri ->
                try {
                    // A non-numeric ref_acc or ref_aid makes toInt throw, which the catch turns
                    // into null, so a referral visit without details is tracked.
                    ReferralAppModel(
                        packageName = uri.getQueryParameter("ref") ?: "",
                        acc = uri.getQueryParameter("ref_acc")?.toInt() ?: -1,
                        aid = uri.getQueryParameter("ref_aid")?.toInt() ?: -1,
                        link = uri.getQueryParameter("ref_link") ?: "",
                        comp = uri.getQueryParameter("ref_comp") ?: "",
                        customParams = ReferralUtil.extractCustomParams(uri)
                    )
                } catch (e: Exception) {
                    AnalyticsLogger().warnException(e, "Failed to parse uri to referral details.")
                    RealAnalyticsManager.errorCallback?.invoke(
                        AnalyticsException("Failed to parse uri to referral details.", e)
                    )
                    null
                }
            }

            // Details are attached only when both ids are positive; missing ids default to -1 and
            // fail this test.
            if (referralParams != null && referralParams.acc > 0 && referralParams.aid > 0) {
                Event(LAUNCH_ACTIVITY_EVENT_ACTION_REFERRAL, mapOf("ref_model" to referralParams)).track()
            } else {
                // Referral details don't exist -> track Referral Visit without details
                Event(LAUNCH_ACTIVITY_EVENT_ACTION_REFERRAL, null).track()
            }

            resumeCheckPending = false
        }

        override fun onActivityPaused(activity: Activity) {}
    }

    /**
     * Event names tracked at the lifecycle transitions above.
     */
    companion object {
        private const val LAUNCH_ACTIVITY_EVENT_ACTION_INSTALL = "_rem_install"
        private const val LAUNCH_ACTIVITY_EVENT_ACTION_INITIAL_LAUNCH = "_rem_init_launch"
        private const val LAUNCH_ACTIVITY_EVENT_ACTION_UPDATE = "_rem_update"
        private const val LAUNCH_ACTIVITY_EVENT_ACTION_LAUNCH = "_rem_launch"
        private const val LAUNCH_ACTIVITY_EVENT_ACTION_END_SESSION = "_rem_end_session"
        private const val LAUNCH_ACTIVITY_EVENT_ACTION_REFERRAL = "_rem_visit"
    }
}
