/*
 * Shows the splash screen with an animation and onboarding audio, and reacts to actions from its
 * view model. onCreate builds the player and either the focus request or the focus listener, then
 * registers the ringer receiver. onResume requests audio focus and starts the player only if focus
 * is granted, and onPause pauses it. The focus handler, the ringer receiver and onResume all write
 * audioFocusGranted, which gates the point toast sound. A ShowPointUi action shows a themed point
 * toast and marks step 3 done, and onDestroy unregisters the receiver, abandons focus and releases
 * both players.
 */
package jp.co.valvilio.slide.feature.home.presentation.splash

import android.animation.Animator
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.AUDIOFOCUS_GAIN
import android.media.AudioManager.AUDIOFOCUS_LOSS
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
import android.media.AudioManager.OnAudioFocusChangeListener
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible

import dagger.hilt.android.AndroidEntryPoint

import java.util.Random

import javax.inject.Inject

import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.InAppReviewHelper
import jp.co.valvilio.slide.common.ToastCompat
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.databinding.ActivitySplashBinding
import jp.co.valvilio.slide.domain.collectIn
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.feature.setting.theme.ui.PointGetPopUpResource

import unnamed.AudioFocusAbandoner
import unnamed.AudioFocusCompat

/**
 * Hilt fills the injected fields below during super.onCreate, so they are usable only after that
 * call.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    @Inject
    lateinit var inAppReviewHelper: InAppReviewHelper

    @Inject
    lateinit var themeRepository: ThemeRepository

    @Inject
    lateinit var dispatchers: Dispatchers

    private val splashViewModel: SplashViewModel by viewModels()

    /**
     * Holds this activity and writes its mediaPlayer volume and audioFocusGranted; it must be
     * unregistered in onDestroy.
     */
    private val ringerReceiver = RingerModeReceiver(this)

    private lateinit var binding: ActivitySplashBinding

    /**
     * Attached to the splash animation in onCreate; only the end callback acts, fading in the
     * close button and wiring it to finish with the skip result.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            binding.closeButton.animate().alpha(1f)
            binding.closeButton.setOnClickListener {
                setResult(SplashExtra.resultSkip)
                finish()
            }

            // Runs only after the animation has ended and the close button is wired.
            splashViewModel.setupEngagement()
        }

        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
        override fun onAnimationStart(animator: Animator) {}
    }

    /**
     * An [android.media.AudioAttributes] aggregates attributes to define the audio focus behavior.
     */
    private lateinit var audioAttributes: AudioAttributes

    /**
     * Every use goes through a safe call, so a null manager skips focus, ringer and music checks.
     */
    internal var audioManager: AudioManager? = null

    /**
     * Audio focus listener used below API 26
     */
    private lateinit var focusChangeListener: OnAudioFocusChangeListener

    /**
     * Whether audio focus is held so that sounds may be played
     */
    internal var audioFocusGranted = false

    /**
     * [MediaPlayer] used to play onboarding audio
     */
    internal var mediaPlayer: MediaPlayer? = null

    /**
     * [MediaPlayer] used to play the point toast sound
     */
    private var toastNotificationSound: MediaPlayer? = null

    /**
     * An [AudioFocusRequest] objects is used to request audio focus.
     * [AudioFocusRequest.Builder] is used to create [AudioFocusRequest] instances.
     */
    private lateinit var audioFocusRequest: AudioFocusRequest

    /**
     * Must run before onResume, because onResume and onDestroy read the lateinit audioFocusRequest
     * or focusChangeListener. Only one of the two is set, chosen by API level, and the same check
     * later picks which one is read.
     */
    private fun setUpOnboardingAudio() {
        // Focus gain settings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioAttributes = AudioAttributes.Builder().run {
                setUsage(AudioAttributes.USAGE_MEDIA)
                setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                build()
            }
            audioFocusRequest = AudioFocusCompat.applyRequestOptions(
                AudioFocusCompat.newRequestBuilder().setAudioAttributes(audioAttributes),
            ).run {
                // Sends focus changes to the same handler as the listener used below API 26.
                setOnAudioFocusChangeListener { onAudioFocusChanged(it) }
                build()
            }
        } else {
            focusChangeListener = OnAudioFocusChangeListener {
                onAudioFocusChanged(it)
            }
        }
    }

    /**
     * Each kind of loss, ducking included, pauses the player rather than lowering its volume. A
     * gain does not restart a paused player, because only onResume calls start. Any other status
     * leaves the state unchanged.
     */
    private fun onAudioFocusChanged(status: Int) {
        when (status) {
            AUDIOFOCUS_GAIN -> {
                // The comparison with false also fails when audioManager is null, so a gain is
                // then ignored.
                if (audioManager?.isMusicActive == false) {
                    mediaPlayer?.setVolume(1f, 1f)
                    audioFocusGranted = true
                }
            }
            AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                mediaPlayer?.pause()
                audioFocusGranted = false
            }
            AUDIOFOCUS_LOSS_TRANSIENT -> {
                mediaPlayer?.pause()
                audioFocusGranted = false
            }
            AUDIOFOCUS_LOSS -> {
                // Focus lost for an unknown duration, stop playback
                mediaPlayer?.pause()
                audioFocusGranted = false
            }
        }
    }

    private val userSelectedTheme: ThemeType
        get() = themeRepository.getUserSelectedTheme()

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewUtils::class.java.apply {
            ViewUtils.enableEdgeToEdge(this@SplashActivity)
        }
        super.onCreate(savedInstanceState)

        // Initialize view binding
        binding = ActivitySplashBinding.inflate(layoutInflater).also { splashBind ->
            setContentView(splashBind.root)
        }

        window.decorView.apply {
            // Hide the status bar.
            systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        // Hide the action bar
        actionBar?.hide()

        // The safe cast leaves audioManager null instead of throwing if the service is not an
        // AudioManager.
        audioManager = getSystemService(AUDIO_SERVICE) as? AudioManager
        // MediaPlayer.create returns null if the resource cannot be prepared, which is why every
        // player call below uses a safe call.
        mediaPlayer = MediaPlayer.create(this, R.raw.splash_loading_screen)
        // Runs before onResume, which reads the focus request or listener set here.
        setUpOnboardingAudio()

        // Registered here and unregistered in onDestroy, so the receiver spans the activity's
        // whole lifetime.
        val filter = IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION)
        // Registers a RingerModeReceiver to the context
        registerReceiver(ringerReceiver, filter)

        setupSplash()

        // Once the animation ends, animatorListener shows the close button.
        binding.splashAnimation.apply {
            isVisible = true
            d()
            g.c.addListener(animatorListener)
        }

        // Add observer for observing action from the viewModel
        splashViewModel.splashAction
            .collectIn(this, ::onActionReceived, dispatchers.immediate)
    }

    /**
     * Applies the same orange tint to all three star images.
     */
    private fun setupSplash() {
        DrawableCompat.setTint(
            binding.star2.drawable,
            resources.getColor(R.color.onboarding_star_orange),
        )
        DrawableCompat.setTint(
            binding.star1.drawable,
            resources.getColor(R.color.onboarding_star_orange),
        )
        DrawableCompat.setTint(
            binding.star3.drawable,
            resources.getColor(R.color.onboarding_star_orange),
        )
    }

    /**
     * Only ShowPointUi is handled. When the app reports no current activity, the review count,
     * toast, sound and step 3 are all skipped.
     */
    private fun onActionReceived(action: SplashAction) {
        when (action) {
            SplashAction.ShowPointUi -> {
                if ((applicationContext as SlideApp).currentActivity != null) {
                    // Adds 1 to the review helper's count before the toast is built.
                    inAppReviewHelper.incrementCount(1)

                    val resources = resources

                    // 56 dp converted to pixels, used as the toast's top offset.
                    val margin = ViewUtils.dpToPx(this@SplashActivity, 56f)

                    // Serves as both the plural selector and the format argument, so the text
                    // shows the count 1 in its singular form.
                    val completedPointCount = 1
                    val stringRewardPoint = resources.getQuantityString(
                        R.plurals.reward_points_received_unit,
                        completedPointCount,
                        completedPointCount,
                    )
                    val pointCompleteToast = ToastCompat
                        .makeText(
                            this@SplashActivity,
                            Toast.LENGTH_SHORT,
                            stringRewardPoint,
                        )
                        .apply {
                            // Places the toast at the top center, pushed down by the 56 dp margin.
                            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, margin)
                        }

                    val themeType = splashViewModel.themeType
                    val inflater = layoutInflater
                    // The content frame is passed only as the parent for layout params;
                    // attachToRoot false leaves the view unattached until the toast takes it.
                    val container = window.decorView.findViewById<ViewGroup>(android.R.id.content)

                    val view = inflater.inflate(
                        PointGetPopUpResource.getLayoutTemplate(),
                        container,
                        false,
                    )
                    val iconView = view.findViewById<ImageView>(R.id.pointIcon)
                    val textView = view.findViewById<TextView>(R.id.text)


                    val textRecColor = PointGetPopUpResource.getTextBackgroundColor(themeType)

                    // SIMPLE and DARK themes hide the icon with INVISIBLE, which keeps its space
                    // in the layout.
                    if (themeType == ThemeType.SIMPLE || themeType == ThemeType.DARK) {
                        iconView.visibility = View.INVISIBLE
                    } else {
                        val imageList = PointGetPopUpResource.getIconImages(themeType)
                        // nextInt returns an index in [0, size), so a list of 3 yields 0, 1 or 2.
                        // nextInt needs a positive bound, so the list must not be empty.
                        val resId = imageList[Random().nextInt(imageList.size)]

                        iconView.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                resId,
                                null,
                            ),
                        )
                    }

                    // Tints the text's background drawable with the theme color chosen by
                    // PointGetPopUpResource.
                    textView.background.setTint(resources.getColor(textRecColor, null))
                    textView.text = stringRewardPoint
                    // The custom view replaces the toast's default look before showForDuration
                    // displays it.
                    pointCompleteToast.view = view
                    ToastCompat.showForDuration(pointCompleteToast)

                    // Play sound
                    if (splashViewModel.appPref.getPointSoundSetting()) {
                        // A new player is created for each award, replacing the reference to any
                        // earlier one.
                        toastNotificationSound = MediaPlayer.create(this, R.raw.toast)
                        toastNotificationSound?.isLooping = false

                        // The sound plays only in normal ringer mode while focus is held. Silent
                        // mode, vibrate mode or a null audio manager stay quiet.
                        audioManager?.let { manager ->
                            when (manager.ringerMode) {
                                AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE -> {
                                    // Do nothing
                                }
                                AudioManager.RINGER_MODE_NORMAL -> {
                                    if (audioFocusGranted) {
                                        toastNotificationSound?.start()
                                    }
                                }
                            }
                        }
                    }
                    // Step 3 is marked done whenever the current-activity check passes, whether or
                    // not the sound played.
                    splashViewModel.setStep3Done()
                }
            }
        }
    }

    /**
     * Unregisters the receiver, abandons focus through the same API-level branch that built the
     * request, then releases both players.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(ringerReceiver)
        // This branch must match setUpOnboardingAudio, since only one of audioFocusRequest and
        // focusChangeListener was initialized.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager?.let { AudioFocusAbandoner.abandon(it, audioFocusRequest) }
        } else {
            audioManager?.abandonAudioFocus(focusChangeListener)
        }
        mediaPlayer?.release()
        toastNotificationSound?.release()
    }

    /**
     * Pausing keeps the player's position, and onResume starts it again if focus is granted.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested only when no other music plays and no call is in progress. A null
        // audioManager fails the first test, so nothing starts.
        if (audioManager?.isMusicActive == false && audioManager?.mode != AudioManager.MODE_IN_CALL) {
            val res = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager?.requestAudioFocus(audioFocusRequest)
            } else {
                // Below API 26, the request asks for transient may-duck focus on the music stream.
                @Suppress("DEPRECATION")
                audioManager?.requestAudioFocus(
                    focusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK,
                )
            }
            // res is null when audioManager is null, so it never equals GRANTED then. Any other
            // result leaves the player stopped and the flag unchanged.
            if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mediaPlayer?.start()
                audioFocusGranted = true
            }
        }
    }
}
