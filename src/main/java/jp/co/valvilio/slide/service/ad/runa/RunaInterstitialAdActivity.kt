/*
 * Shows the interstitial ad view from LocalAdService full screen with a close icon. When the
 * placement's close action allows it and the system grants picture-in-picture, back press shrinks
 * an unfinished video into a PiP window. onCreate reads the lock-screen pref, registers its
 * listeners, then fetches the ad, finishing at once if there is no view. onDestroy undoes those
 * registrations. Compose state (fullscreenMode, lockScreenOn) drives the UI, and the activity also
 * ends on screen-off while in PiP, on video completion while in PiP, or when the ad view's
 * lifecycle owner is destroyed.
 */
package jp.co.valvilio.slide.service.ad.runa

import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.RemoteParametersPref
import jp.co.valvilio.slide.common.firebase.InterstitialPlacementData
import jp.co.valvilio.slide.debug.ui.home.AndroidViewAdView
import jp.co.valvilio.slide.lockscreen.LockScreenPopupsHelper
import jp.co.valvilio.slide.service.content.LocalAdService
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

class RunaInterstitialAdActivity : Hilt_RunaInterstitialAdActivity() {

    companion object {
        /**
         * Any close action other than CLOSE_ACTION_PIP disables PiP; this value is used when the
         * placement or its closeAction is null.
         */
        private const val CLOSE_ACTION_DEFAULT = 0

        /** Close action that allows entering picture-in-picture mode */
        private const val CLOSE_ACTION_PIP = 2
    }

    @Inject
    lateinit var localAdService: LocalAdService

    @Inject
    lateinit var lockScreenPopupsHelper: LockScreenPopupsHelper

    private lateinit var mLockPrefs: LockScreenSettingsPref

    private var runaAd: RunaAd? = null
    private var closeAction = CLOSE_ACTION_DEFAULT

    private var adViewLifecycleOwner: LifecycleOwner? = null
    /**
     * Attached only when PiP is possible; ends this activity when the lifecycle owning the ad view
     * is destroyed.
     */
    private val adViewLifecycleObserver =
        object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                finish()
            }
        }

    /**
     * True except while in PiP, toggled by onPictureInPictureModeChanged; hides the close icon and
     * arms the completion check in Screen.
     */
    private var fullscreenMode by mutableStateOf(true)
    private var lockScreenOn by mutableStateOf(false)

    /**
     * Fires for every key in that prefs file, not just the lock-screen one, and re-reads
     * isLockscreenActive each time.
     */
    private val prefsListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            lockScreenOn = mLockPrefs.isLockscreenActive
        }

    private val runaIdDebug by lazy { RemoteParametersPref.get().runaIdDebug }
    private val runaAdConfig by lazy { RemoteParametersPref.get().runaAdConfig }
    /**
     * The lazy caches its first result, so closeAction must already be set when it is first read;
     * onCreate assigns it before checking. True only on API 30+ with closeAction 2 and the app op
     * in MODE_ALLOWED; any thrown error counts as false.
     */
    private val canEnterPipMode: Boolean by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && closeAction == CLOSE_ACTION_PIP) {
            try {
                val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    Process.myUid(),
                    packageName,
                ) == AppOpsManager.MODE_ALLOWED
            } catch (ignored: Throwable) {
                false
            }
        } else {
            false
        }
    }
    /**
     * Debug mode takes the placement from the debug id config instead of the live ad config.
     */
    private val interstitialPlacement: InterstitialPlacementData? by lazy {
        if (RunaAd.debugMode) runaIdDebug.interstitialPlacement
        else runaAdConfig.interstitialPlacement
    }

    /**
     * Registered for ACTION_SCREEN_OFF in onCreate; while fullscreen it does nothing.
     */
    private val screenOffReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // 画面がオフ時
                if (isInPictureInPictureMode) finish()
            }
        }

    @Composable
    fun Screen(view: View? = null) {
        Box(Modifier.fillMaxSize(), Alignment.Center) {
            if (view != null) {
                // With the lock screen already on, null is passed for onToggleLockScreen;
                // otherwise the callback asks the helper to toggle with false.
                AndroidViewAdView(
                    Modifier.fillMaxSize(),
                    view,
                    lockOnScreen = true,
                    onToggleLockScreen =
                        if (lockScreenOn) null
                        else {
                            { lockScreenPopupsHelper.handleLockScreenToggle(false) }
                        },
                )
            }
            // The PiP window gets no close icon; there the ad closes on completion, screen-off or
            // back.
            if (fullscreenMode) {
                Icon(
                    modifier =
                    Modifier
                        .padding(32.dp)
                        .align(Alignment.TopEnd)
                        .clickable { finish() },
                    painter = painterResource(id = R.drawable.ic_close_red_24dp),
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
        // Watches videoCompleted through snapshotFlow; each change to true finishes the activity
        // only while in PiP, e.g. a video ending fullscreen leaves the ad open until the icon is
        // tapped.
        runaAd?.let { runaAd ->
            LaunchedEffect(runaAd) {
                snapshotFlow { runaAd.videoCompleted }
                    .distinctUntilChanged()
                    .filter { it }
                    .collect {
                        if (!fullscreenMode) finish()
                    }
            }
        }
    }

    override fun onBackPressed() {
        // A null runaAd gives null == false, which is false, so back behaves normally.
        if (
            canEnterPipMode &&
            (runaAd?.videoCompleted == false)
        ) {
            enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLockPrefs = LockScreenSettingsPref(this)
        lockScreenOn = mLockPrefs.isLockscreenActive
        mLockPrefs.prefs.registerOnSharedPreferenceChangeListener(prefsListener)
        registerReceiver(screenOffReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))

        // The activity never owns the ad; it only borrows the instance LocalAdService hands out.
        runaAd = localAdService.getRunaAd()
        val adView = runaAd?.adView
        if (adView == null) {
            finish()
            return
        }
        closeAction = interstitialPlacement?.closeAction ?: CLOSE_ACTION_DEFAULT

        if (canEnterPipMode) {
            // If the view's context is not a LifecycleOwner, no observer is attached and removal
            // in onDestroy is a no-op.
            adViewLifecycleOwner = adView.context as? LifecycleOwner
            adViewLifecycleOwner?.lifecycle?.addObserver(adViewLifecycleObserver)
        }

        setContent { Screen(adView) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Safe to call even after the early finish in onCreate, because the receiver and prefs
        // listener are registered before the ad check.
        unregisterReceiver(screenOffReceiver)
        adViewLifecycleOwner?.lifecycle?.removeObserver(adViewLifecycleObserver)
        adViewLifecycleOwner = null
        mLockPrefs.prefs.unregisterOnSharedPreferenceChangeListener(prefsListener)
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, newConfig: Configuration,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Entering PiP sets fullscreenMode false; returning to full size restores the close icon.
        fullscreenMode = !isInPictureInPictureMode
    }
}
