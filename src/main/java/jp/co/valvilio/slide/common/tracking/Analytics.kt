/*
 * Sends tracking events to Adjust and Firebase Analytics. It also logs install-age retention
 * events each time the app comes to the foreground, once it is registered as a process-lifecycle
 * observer. trackAction is the central entry point: it stores jobName as currentScreen and fires
 * an Adjust event for the given AnalyticsType when that type's stored boolean preference (default
 * true) is set. Except for the two guest types, it also requires a logged-in user. Every call ends
 * with a Firebase event named after the type. The log* helpers build their labels from
 * currentScreen, so they reflect the last trackAction call.
 */
package jp.co.valvilio.slide.common.tracking

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import jp.co.valvilio.slide.common.ads.model.Ad
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.domain.CheckLoginStatusUseCase

import timber.log.Timber

/**
 * Singleton scope keeps one currentScreen and one lifecycle registration. The three lateinit
 * fields below are filled by member injection after the constructor returns, so init must not
 * touch them.
 */
@Singleton
class Analytics @Inject constructor(private val context: Context) : androidx.lifecycle.LifecycleObserver {

    @Inject
    lateinit var appPref: AppPref

    @Inject
    lateinit var checkLoginStatusUseCase: CheckLoginStatusUseCase

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Holds the last jobName passed to trackAction and is null until the first call. String
     * templates then print it as "null", so logSignUp("Line") before any trackAction yields
     * "null_Line".
     */
    private var currentScreen: String? = null

    init {
        // addObserver replays lifecycle events up to the current state at once. Posting the
        // registration delays it until the main looper runs the post, so onAppResumed cannot run
        // before the @Inject fields are set when construction and injection finish in the same
        // main-thread message.
        Handler(Looper.getMainLooper()).post { ProcessLifecycleOwner.get().lifecycle.addObserver(this) }
    }

    /**
     * Re-read from Settings.Secure on each access rather than cached, so each guest branch of
     * trackAction queries the content resolver twice.
     */
    val mDeviceId: String
        get() = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

    private fun getUserId(): String? {
        return checkLoginStatusUseCase.userId
    }

    /**
     * Unlike logSignUp, the caller chooses the event name. trackAction passes "<screen>_<button>",
     * so jobName "Top" and button "Line" give an event "Top_Line" whose SIGN_UP_METHOD is also
     * "Top_Line".
     */
    fun logEventWithSignUpMethod(event: String, value: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, "${currentScreen}_$value")
        firebaseAnalytics.logEvent(event, params)
    }

    fun logSignUp(value: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, "${currentScreen}_$value")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params)
    }

    fun logSelectContent(value: String) {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Register")
            // ITEM_ID joins screen and value, such as "Top_Line". The fixed CONTENT_TYPE keeps
            // these apart from the Push_Stats entries logged by logPushStats.
            putString(FirebaseAnalytics.Param.ITEM_ID, "${currentScreen}_$value")
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
    }

    fun logPushStats(track: String, pushState: Int, rid: String, key: String, ad: Ad?) {
        val date = Date()

        // No explicit Locale is given, so formatting follows the device's default locale and time
        // zone; the minute-level stamp ends the item id.
        val dateFormat = SimpleDateFormat("yyyy/MM/dd-HH:mm")
        val dateString = dateFormat.format(date)
        // 1: app home, 2: push, 3: browser, 4: offer page, otherwise silent
        val action: String = when (pushState) {
            1 -> "APP_HOME"
            2 -> "PUSH_$key"
            3 -> "BROWSER_$key"
            // Safe calls make a missing ad or inner ad print as "SPS_null" instead of throwing;
            // key is not used in this case.
            4 -> "SPS_" + ad?.ad?.adId
            else -> "SILENT_$key"
        }
        val prefix = "PUSH_$track" + "_$rid"
        val structureAction: String = prefix + "_$action"
        // With track "daily", rid "7", pushState 3 and key "x", the id is
        // "PUSH_daily_7_BROWSER_x_" followed by the formatted timestamp.
        val id: String = (structureAction + "_$dateString")
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Push_Stats")
            // take(100) keeps the first 100 characters, so long track, rid or key values cut off
            // the trailing timestamp first; shorter ids pass unchanged.
            putString(FirebaseAnalytics.Param.ITEM_ID, id.take(100))
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
    }

    fun logCoins(value: String?, isVideo: Boolean) {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, value)
        }
        if (isVideo) {
            firebaseAnalytics.logEvent("User_Video_Coins", params)
        } else {
            firebaseAnalytics.logEvent("User_Coins", params)
        }
    }

    /**
     * jobName becomes currentScreen before the when runs, so the helper logs inside the branches
     * already use the new screen. The action.name event and the USER_REG_BUTTON property are
     * written on every call, even when no Adjust event fires or the type falls to else.
     */
    fun trackAction(action: AnalyticsType, jobName: String?, button: String) {

        val params = Bundle()
        // This bundle is shared by all branches. ITEM_NAME is added only when an Adjust event
        // actually fires, so its absence marks a skipped call.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, jobName)
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Adjust")
        currentScreen = jobName

        // Declared without a value so each exclusive when branch assigns it once, which satisfies
        // Kotlin's definite-assignment check.
        val event: AdjustEvent
        Timber.d("Event ${action.name} has happend at screen $currentScreen")
        when (action) {
            AnalyticsType.GUEST_START -> {
                // Guest branches skip the login check and tag the device id instead of a user id.
                // The flag defaults to true, so a missing key fires the event.
                if (appPref.prefs.getBoolean("adjustGuestStart", true)) {
                    event = AdjustEvent("ADJUST_EVENT_TOKEN_GUEST_START")
                    event.addCallbackParameter("deviceId", mDeviceId)
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, mDeviceId)
                    Adjust.trackEvent(event)
                    appPref.setTrackGuestStart(false)
                }
            }

            AnalyticsType.GUEST_CLICK -> {
                if (appPref.prefs.getBoolean("adjustGuestClick", true)) {
                    event = AdjustEvent("ADJUST_EVENT_TOKEN_GUEST_CLICK")
                    event.addCallbackParameter("deviceId", mDeviceId)
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, mDeviceId)
                    Adjust.trackEvent(event)
                    appPref.setTrackGuestClick(false)
                }
            }

            AnalyticsType.LOGIN -> {
                // If the user is logged out or the flag is false, only the Adjust part is skipped;
                // the three Firebase sign-up logs below still run.
                if (appPref.prefs.getBoolean("adjustLogin", true) && checkLoginStatusUseCase.isLoggedIn()) {
                    event = AdjustEvent("ADJUST_EVENT_TOKEN_LOGIN")
                    event.addCallbackParameter("userId", getUserId())
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, getUserId())
                    Adjust.trackEvent(event)
                    appPref.setTrackLogin(false)
                }
                logSignUp(button)
                logSelectContent(button)
                logEventWithSignUpMethod("${currentScreen}_$button", button)
            }

            AnalyticsType.PIN_REGISTRATION -> {
                if (appPref.prefs.getBoolean("adjustPinRegistration", true) && checkLoginStatusUseCase.isLoggedIn()) {
                    event = AdjustEvent("ADJUST_EVENT_TOKEN_PIN_REGISTRATION")
                    event.addCallbackParameter("userId", getUserId())
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, getUserId())
                    Adjust.trackEvent(event)
                    appPref.setTrackPinRegister(false)
                }
                logSignUp(button)
                logSelectContent(button)
                logEventWithSignUpMethod("${currentScreen}_$button", button)
            }

            AnalyticsType.PROFILE_REGISTRATION -> {
                if (appPref.prefs.getBoolean("adjustProfileRegistration", true) && checkLoginStatusUseCase.isLoggedIn()) {
                    event = AdjustEvent("ADJUST_EVENT_TOKEN_PROFILE_REGISTRATION")
                    event.addCallbackParameter("userId", getUserId())
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, getUserId())
                    Adjust.trackEvent(event)
                    appPref.setTrackProfileRegistration(false)
                }
                logSignUp(button)
                logSelectContent(button)
                logEventWithSignUpMethod("${currentScreen}_$button", button)
            }

            AnalyticsType.GENRE_REGISTRATION -> {
                if (appPref.prefs.getBoolean("adjustGenreRegistration", true) && checkLoginStatusUseCase.isLoggedIn()) {
                    event = AdjustEvent("ADJUST_EVENT_TOKEN_GENRE_REGISTRATION")
                    event.addCallbackParameter("userId", getUserId())
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, getUserId())
                    Adjust.trackEvent(event)
                    appPref.setTrackGenreRegistration(false)
                }
                logSignUp(button)
                logSelectContent(button)
                logEventWithSignUpMethod("${currentScreen}_$button", button)
            }

            // ENGAGED, LOCKSCREEN_PAGED and PUSH_ON fire only Adjust and skip the sign-up helper
            // logs.
            AnalyticsType.ENGAGED -> {
                if (appPref.prefs.getBoolean("adjustEngaged", true) && checkLoginStatusUseCase.isLoggedIn()) {
                    event = AdjustEvent("ADJUST_EVENT_TOKEN_ENGAGED")
                    event.addCallbackParameter("userId", getUserId())
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, getUserId())
                    Adjust.trackEvent(event)
                    appPref.setTrackEngaged(false)
                }
            }

            AnalyticsType.LOCKSCREEN_PAGED -> {
                if (appPref.prefs.getBoolean("adjustLockscreenPaged", true) && checkLoginStatusUseCase.isLoggedIn()) {
                    event = AdjustEvent("ADJUST_EVENT_TOKEN_LOCKSCREEN_PAGED")
                    event.addCallbackParameter("userId", getUserId())
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, getUserId())
                    Adjust.trackEvent(event)
                    appPref.setTrackLockscreenPaged(false)
                }
            }

            AnalyticsType.PUSH_ON -> {
                if (appPref.prefs.getBoolean("adjustPushOn", true) && checkLoginStatusUseCase.isLoggedIn()) {
                    event = AdjustEvent("ADJUST_EVENT_TOKEN_PUSH_ON")
                    event.addCallbackParameter("userId", getUserId())
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, getUserId())
                    Adjust.trackEvent(event)
                    appPref.setTrackPushOn(false)
                }
            }

            AnalyticsType.FAST_PASS -> {
                if (appPref.prefs.getBoolean("fastPass", true) && checkLoginStatusUseCase.isLoggedIn()) {
                    event = AdjustEvent("ADJUST_EVENT_TOKEN_FAST_PASS")
                    event.addCallbackParameter("userId", getUserId())
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, getUserId())
                    Adjust.trackEvent(event)
                    appPref.setTrackFastPass(false)
                }

                logSignUp(button)
                logSelectContent(button)
                logEventWithSignUpMethod("${currentScreen}_$button", button)
            }

            AnalyticsType.ALREADY_DONE -> {
                if (appPref.prefs.getBoolean("alreadyDone", true) && checkLoginStatusUseCase.isLoggedIn()) {
                    event = AdjustEvent("ADJUST_EVENT_TOKEN_ALREADY_DONE")
                    event.addCallbackParameter("userId", getUserId())
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, getUserId())
                    Adjust.trackEvent(event)
                    appPref.setTrackAlreadyDone(false)
                }

                logSignUp(button)
                logSelectContent(button)
                logEventWithSignUpMethod("${currentScreen}_$button", button)
            }

            else -> {}
        }
        // For example, action LOGIN, jobName "Top" and button "Line" set USER_REG_BUTTON to
        // "LOGIN_Top_Line".
        firebaseAnalytics.logEvent(action.name, params)
        firebaseAnalytics.setUserProperty("USER_REG_BUTTON", "${action.name}_${currentScreen}_${button}")
    }

    /**
     * ProcessLifecycleOwner calls this when the whole app reaches the foreground, not once per
     * activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppResumed() {
        try {
            if (checkLoginStatusUseCase.isLoggedIn()) {
                val firstInstallTime = appPref.getFirstOpenTime()
                // A value of -1 means there is no recorded first-open time, and nothing is logged.
                if (firstInstallTime != -1L) {
                    val diff = System.currentTimeMillis() - firstInstallTime
                    // toDays truncates, so 36 hours counts as day 1 and 71 hours as day 2. Only
                    // exactly 1, 3, 7 and 14 match a branch, so a resume on day 2 or day 15 logs
                    // nothing.
                    val days = TimeUnit.MILLISECONDS.toDays(diff).toInt()

                    var adjustEventToken: String? = null
                    // ERROR is only the starting value. It is never logged, because logging needs
                    // a non-null token and every branch that sets the token also sets the type.
                    var firebaseAnalyticsType = AnalyticsType.ERROR
                    when (days) {
                        1 -> {
                            if (appPref.prefs.getBoolean("adjustRetention1", true)) {
                                adjustEventToken = "ADJUST_EVENT_TOKEN_RETENTION_DAY_1"
                                firebaseAnalyticsType = AnalyticsType.RETENTION_DAY_1
                                appPref.setTrackRetentionDay1()
                            }
                        }

                        3 -> {
                            if (appPref.prefs.getBoolean("adjustRetention3", true)) {
                                adjustEventToken = "ADJUST_EVENT_TOKEN_RETENTION_DAY_3"
                                firebaseAnalyticsType = AnalyticsType.RETENTION_DAY_3
                                appPref.setTrackRetentionDay3()
                            }
                        }

                        7 -> {
                            if (appPref.prefs.getBoolean("adjustRetention7", true)) {
                                adjustEventToken = "ADJUST_EVENT_TOKEN_RETENTION_DAY_7"
                                firebaseAnalyticsType = AnalyticsType.RETENTION_DAY_7
                                appPref.setTrackRetentionDay7()
                            }
                        }

                        14 -> {
                            if (appPref.prefs.getBoolean("adjustRetention14", true)) {
                                adjustEventToken = "ADJUST_EVENT_TOKEN_RETENTION_DAY_14"
                                firebaseAnalyticsType = AnalyticsType.RETENTION_DAY_14
                                appPref.setTrackRetentionDay14()
                            }
                        }
                    }

                    if (adjustEventToken != null) {
                        val adjustEvent = AdjustEvent(adjustEventToken)
                        val firebaseParams = Bundle()

                        firebaseParams.putString(FirebaseAnalytics.Param.ITEM_ID, "SPS")
                        firebaseParams.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Adjust")
                        adjustEvent.addCallbackParameter("userId", getUserId())
                        firebaseParams.putString(FirebaseAnalytics.Param.ITEM_NAME, getUserId())
                        Adjust.trackEvent(adjustEvent)

                        // The event name is the retention enum name, such as RETENTION_DAY_7. The
                        // bundle carries a fixed ITEM_ID and ITEM_CATEGORY, with the user id as
                        // ITEM_NAME.
                        firebaseAnalytics.logEvent(firebaseAnalyticsType.name, firebaseParams)
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from preferences, the login lookup or either SDK are reported to
            // Crashlytics and kept from leaving the lifecycle callback.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
