/*
 * Mutes or unmutes the splash activity's onboarding player on each ringer mode change, and sets
 * the activity's flag that lets sounds play.
 */
package jp.co.valvilio.slide.feature.home.presentation.splash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

internal class RingerModeReceiver(private val activity: SplashActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        // Silent, vibrate or a null audio manager all take the else branch.
        val res = when (activity.audioManager?.ringerMode) {
            AudioManager.RINGER_MODE_NORMAL -> {
                activity.mediaPlayer?.setVolume(1f, 1f)
                true
            }
            else -> {
                activity.mediaPlayer?.setVolume(0f, 0f)
                false
            }
        }

        activity.audioFocusGranted = res
    }
}
