/*
 * Wraps one context-dependent action in a no-argument function so it can be invoked later.
 * Depending on mode, it starts the shorts activity, returns the cache directory, creates an
 * app-update manager, computes the squared touch slop, returns the Firebase Analytics instance, or
 * stops or starts the lock screen service. For any other mode it passes the context to
 * com.inmobi.media.q.a. The return type is Any? because branches return Unit, a File, a manager,
 * an Int or other objects, so callers must cast the result according to the mode they built.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.ViewConfiguration

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics

import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.feature.lockscreen.LockScreenForegroundService
import jp.co.valvilio.slide.feature.lockscreen.StartLockScreenService
import jp.co.valvilio.slide.feature.shorts.ShortsActivity

import timber.log.Timber

/**
 * Context-bound deferred action; [mode] selects which one runs.
 */
class DeferredAppAction(
    val context: Context,
    val mode: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (mode) {
        // mode 0: opens the shorts screen
        0 -> {
            context.startActivity(Intent(context, ShortsActivity::class.java))
            Unit
        }

        // mode 1: cache directory, created if missing
        1 -> {
            // A null cache directory is reported as IllegalStateException; the result of mkdirs is
            // ignored, so an existing directory is simply returned.
            val cacheDir = context.getCacheDir() ?: throw IllegalStateException("cacheDir == null")
            cacheDir.mkdirs()
            cacheDir
        }

        // mode 2: same body as mode 1
        2 -> {
            val cacheDir = context.getCacheDir() ?: throw IllegalStateException("cacheDir == null")
            cacheDir.mkdirs()
            cacheDir
        }

        // mode 3: AppUpdateManagerFactory.create(context)
        3 -> {
            AppUpdateManagerFactory.create(context)
        }

        // mode 4: ViewConfiguration.get(context).scaledTouchSlop²
        4 -> {
            val touchSlop = ViewConfiguration.get(context).getScaledTouchSlop()
            // The slop is returned squared as an Int: a slop of 8 pixels returns 64.
            touchSlop * touchSlop
        }

        // mode 5: FirebaseAnalytics.getInstance(context)
        5 -> FirebaseAnalytics.getInstance(context)

        // mode 6: FirebaseAnalytics.getInstance(context)
        6 -> FirebaseAnalytics.getInstance(context)

        // mode 7: FirebaseAnalytics.getInstance(context)
        7 -> FirebaseAnalytics.getInstance(context)

        // mode 8: stops the lock screen service if it is running, SDK-conditional
        8 -> {
            val app = SlideApp.INSTANCE
            // Either service class counts as running, so the stop path is taken when at least one
            // of them is active.
            if (app.isServiceRunning(LockScreenForegroundService::class.java)
                || app.isServiceRunning(StartLockScreenService::class.java)
            ) {
                // On API 26 and later the foreground service is stopped through its companion,
                // while earlier versions stop StartLockScreenService with an intent. The SDK
                // check, not which service was found running, decides which one is stopped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Timber.Forest.d("stop lockscreen foreground service")
                    LockScreenForegroundService.Companion.stopService(context)
                } else {
                    Timber.Forest.d("stop lockscreen service")
                    context.stopService(Intent(context, StartLockScreenService::class.java))
                }
            } else {
                Timber.Forest.d("lockscreen service is not running")
            }
            Unit
        }

        // mode 9: starts the lock screen service when enabled and not yet running, SDK-conditional
        9 -> {
            val settingsPref = LockScreenSettingsPref(context)
            val app = SlideApp.INSTANCE
            // Starting needs two conditions: neither service may be running, and the preference
            // must report the lock screen active. If the lock screen is inactive, nothing is
            // logged and Unit is returned.
            if (app.isServiceRunning(LockScreenForegroundService::class.java)
                || app.isServiceRunning(StartLockScreenService::class.java)
            ) {
                Timber.Forest.d("lockscreen service is already running no change")
            } else if (settingsPref.isLockscreenActive()) {
                // Same SDK split as mode 8: API 26 and later start the foreground service, and
                // older versions start StartLockScreenService directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Timber.Forest.d("started lockscreen foreground service")
                    LockScreenForegroundService.Companion.startForegroundService(context)
                } else {
                    Timber.Forest.d("started lockscreen service")
                    context.startService(Intent(context, StartLockScreenService::class.java))
                }
            }
            Unit
        }

        // any other mode: InMobi helper for the context
        else -> com.inmobi.media.q.a(context)
    }
}
