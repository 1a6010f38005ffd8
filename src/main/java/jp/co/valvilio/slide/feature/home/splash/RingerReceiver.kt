/*
 * Mirrors the device ringer mode onto the splash screen's audio: each ringer change broadcast
 * mutes or restores the onboarding sound and updates the activity's audio-allowed flag.
 */
package jp.co.valvilio.slide.feature.home.splash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

class RingerReceiver(val activity: SplashActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A null audio manager also counts as not normal, so silent, vibrate and that case all
        // mute.
        if (activity.audioManager?.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            activity.mediaPlayer?.setVolume(0F, 0F)
            activity.isAudioAllowed = false
        } else {
            activity.mediaPlayer?.setVolume(1F, 1F)
            activity.isAudioAllowed = true
        }
    }
}
