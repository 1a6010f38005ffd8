/*
 * Shows a full-screen splash that tints the logo images, plays a Lottie animation with an
 * onboarding sound, and, once the animation ends, asks the view model to set up engagement and
 * reports the result as a toast. onCreate creates the player, builds either a focus request (API
 * 26+) or a focus listener (older), registers a ringer-mode receiver and starts the animation.
 * onResume requests transient audio focus and starts the sound only when focus is granted, and
 * onPause pauses it. onDestroy unregisters the receiver, abandons focus and releases both players.
 * Focus changes and ringer broadcasts both act on the same mediaPlayer.
 */
package jp.co.valvilio.slide.common.splash

import android.animation.Animator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import jp.co.valvilio.slide.App
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ToastCompat
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.databinding.ActivitySplashBinding
import jp.co.valvilio.slide.debug.ui.theme.PointGetPopUpResource

import java.util.Random

@AndroidEntryPoint
class SplashActivity: Hilt_SplashActivity() {

    private val splashViewModel: SplashViewModel by viewModels()
    private lateinit var binding: ActivitySplashBinding
    /**
     * Null when MediaPlayer.create fails; every use goes through ?., so playback steps then do
     * nothing.
     */
    private var mediaPlayer : MediaPlayer? = null
    /**
     * Created only in showPointsAwardedPopup when the point sound setting is on, and released in
     * onDestroy.
     */
    private var ringToneMediaPlayer : MediaPlayer? = null
    private var audioManager: AudioManager? = null
    /**
     * Only one of audioFocusRequest or focusChangeListener is assigned, chosen by SDK level;
     * onResume and onDestroy branch on the same SDK check, so each reads only the one that was
     * set.
     */
    private lateinit var audioAttributes : AudioAttributes
    private lateinit var audioFocusRequest : AudioFocusRequest
    private lateinit var focusChangeListener : AudioManager.OnAudioFocusChangeListener
    private lateinit var ringerReceiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        makeScreenFull()

        // as? yields null if the service is not an AudioManager; the focus request in onResume is
        // then skipped.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        mediaPlayer = MediaPlayer.create(this, R.raw.onboarding_video_sound)
        setUpOnboardingAudio()
        registerRingerBroadcastReceiver()
        setupSplash()
        setupLottie()
    }

    private fun setUpOnboardingAudio() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioAttributes =
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()


            // With delayed gain accepted, a delayed grant returns a code other than
            // AUDIOFOCUS_REQUEST_GRANTED, so onResume does not start playback in that case.
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener {
                    handleAudioFocusChange(it)
                }
                .build()


        } else {
            focusChangeListener = AudioManager.OnAudioFocusChangeListener {
                handleAudioFocusChange(it)
            }
        }
    }

    /**
     * Every kind of focus loss pauses the sound, while gain only restores full volume, and only
     * when no other music is active; any other value is ignored.
     */
    private fun handleAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                //Unable to obtain audio focus. Don't play media


                mediaPlayer?.pause()
            }

            AudioManager.AUDIOFOCUS_GAIN -> {
                // Comparing with false means a null audioManager skips the volume change.
                if (audioManager?.isMusicActive == false) {
                    mediaPlayer?.setVolume(1f, 1f)
                }
            }
        }
    }

    private fun registerRingerBroadcastReceiver() {
        val filter = IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION)
        ringerReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The local shadows the field and holds the ringer mode; if audioManager is null
                // it is null, which is not RINGER_MODE_NORMAL, so the sound is muted.
                var audioManager = audioManager?.ringerMode
                // Silent or vibrate mode mutes the onboarding sound without pausing it; returning
                // to normal restores volume 1.
                if (audioManager != AudioManager.RINGER_MODE_NORMAL) {
                    mediaPlayer?.setVolume(0f, 0f)
                } else {
                    mediaPlayer?.setVolume(1f, 1f)
                }
            }
        }
        // Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        registerReceiver(ringerReceiver, filter)
    }

    private fun setupSplash() {
        // Tints all three logo drawables with the same color resource.
        DrawableCompat.setTint(
            binding.splashPImage.drawable,
            resources.getColor(R.color.rakuten_red)
        )
        DrawableCompat.setTint(
            binding.splashHalfCircleImage.drawable,
            resources.getColor(R.color.rakuten_red)
        )
        DrawableCompat.setTint(
            binding.splashRImage.drawable,
            resources.getColor(R.color.rakuten_red)
        )
    }

    private fun setupLottie() {
        binding.lottieExplainSps.apply {
            visibility = View.VISIBLE
            playAnimation()
            addAnimatorListener(animatorListener)
        }
    }

    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            binding.closeButton.animate().alpha(1f)
            binding.closeButton.setOnClickListener { finish() }

            // launchWhenStarted suspends the block while the activity is below STARTED, so the
            // result is shown only once it is visible again.
            lifecycleScope.launchWhenStarted {
                // SUCCESSFUL shows the points popup; any other status shows its own message string
                // resource as a toast.
                when (val engagementStatus = splashViewModel.setupEngagement()) {
                    EngagementStatus.SUCCESSFUL -> showPointsAwardedPopup()
                    else -> {
                        showGeneralMessage(resources.getString(engagementStatus.message))
                    }
                }
            }
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}

    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(ringerReceiver)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager?.abandonAudioFocusRequest(audioFocusRequest)
        } else {
            audioManager?.abandonAudioFocus(focusChangeListener)
        }
        mediaPlayer?.release()
        ringToneMediaPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested only when no other music is playing and no call is in progress; a
        // null audioManager fails the first check, so nothing plays.
        if (audioManager?.isMusicActive == false && audioManager?.mode != AudioManager.MODE_IN_CALL) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val res = audioManager?.requestAudioFocus(audioFocusRequest)
                if(res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
                    mediaPlayer?.start()
                }
            } else {
                // The older path asks for transient gain that may duck, unlike the plain transient
                // gain requested on API 26+.
                @Suppress("DEPRECATION")
                val res = audioManager?.requestAudioFocus(
                    focusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                )
                if(res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
                    mediaPlayer?.start()
                }

            }
        }
    }


    /**
     * Making fill screen
     */
    private fun makeScreenFull() {
        // Assigning replaces any other system UI flags with only the fullscreen flag.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        actionBar?.hide()
    }

    private fun showGeneralMessage(message: String) {
        // Places the toast 56dp below the top edge, converted to pixels for the device density.
        val verticalOffset = ViewUtils.dpToPx(this, 56F)
        val toast = ToastCompat.makeText(this, Toast.LENGTH_LONG, message)
        toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, verticalOffset)
        ToastCompat.show(toast)
    }

    private fun showPointsAwardedPopup() {
        // The popup, the point sound and setStep3Done all run only when App reports a current
        // activity.
        val context = applicationContext as App
        if (context.currentActivity != null) {
            val verticalOffset = ViewUtils.dpToPx(this, 56F)
            // Quantity 1 selects the singular plural form and also fills its number argument with
            // 1.
            val message = resources.getQuantityString(R.plurals.points_awarded, 1, 1)
            val toast = ToastCompat.makeText(this, Toast.LENGTH_SHORT, message)
            toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, verticalOffset)
            val theme = splashViewModel.themeType
            val inflater: LayoutInflater = layoutInflater
            val container: ViewGroup = window.decorView.findViewById(android.R.id.content)
            val root = inflater.inflate(
                PointGetPopUpResource.getLayoutTemplate(),
                container,
                false
            ) as View

            val panda: ImageView = root.findViewById(R.id.panda_icon)
            val text: TextView = root.findViewById(R.id.text)
            val backColor = PointGetPopUpResource.getThemeColor(theme)
            // SIMPLE and DARK hide the icon with INVISIBLE, which keeps its space; other themes
            // pick a random icon, e.g. a list of 3 gives nextInt(3), an index from 0 to 2.
            if (theme == ThemeType.SIMPLE || theme == ThemeType.DARK) {
                panda.visibility = View.INVISIBLE
            } else {
                val iconList = PointGetPopUpResource.getIconsByTheme(theme)
                val pandaId = iconList.get(Random().nextInt(iconList.size))
                panda.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        pandaId,
                        null
                    )
                )
            }
            text.background.setTint(getResources().getColor(backColor, null))

            text.text = message
            toast.setView(root)
            ToastCompat.show(toast)

            // The player is created whenever the setting is on, but it starts only in normal
            // ringer mode with no other music active.
            if (splashViewModel.appPref.pointSoundSetting) {
                ringToneMediaPlayer = MediaPlayer.create(this, R.raw.point_sound_150)
                ringToneMediaPlayer?.isLooping = false
                if (audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL && audioManager?.isMusicActive == false) {
                    ringToneMediaPlayer?.start()
                }
            }
            // Marks the step done after the popup is shown, whether or not the sound played.
            splashViewModel.setStep3Done()
        }

    }

}
