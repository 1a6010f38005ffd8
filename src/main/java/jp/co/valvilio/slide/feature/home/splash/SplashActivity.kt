/*
 * Runs a one-time splash and onboarding screen that plays an animation with a looping-free
 * onboarding sound, then offers a close button and, on the view model's ShowPointUi action, awards
 * a point with a themed toast and optional chime. Audio is controlled from three places that share
 * the isAudioAllowed flag and the onboarding player: audio focus callbacks, the ringer mode
 * receiver, and the resume and pause lifecycle. onCreate must build the focus request or listener
 * before onResume reads them. onDestroy undoes everything onCreate and onResume acquired: the
 * receiver, audio focus and both players.
 */
package jp.co.valvilio.slide.feature.home.splash

import android.animation.Animator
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
import androidx.core.graphics.drawable.DrawableCompat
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
import jp.co.valvilio.slide.domain.observeImmediate
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.feature.setting.theme.ui.PointGetPopUpResource

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    
    @Inject lateinit var inAppReviewHelper: InAppReviewHelper
    @Inject lateinit var themeRepository: ThemeRepository
    @Inject lateinit var dispatchers: Dispatchers

    private lateinit var binding: ActivitySplashBinding
    /**
     * Starts false and becomes true only after focus is granted, gained, or the ringer returns to
     * normal; the point chime plays only while it is true.
     */
    internal var isAudioAllowed: Boolean = false
    /**
     * Created in onCreate and internal so RingerReceiver can change its volume; MediaPlayer.create
     * can return null, so every use is null-safe.
     */
    internal var mediaPlayer: MediaPlayer? = null
    /**
     * Held only so onDestroy can release the last point chime created.
     */
    private var pointSoundPlayer: MediaPlayer? = null
    /**
     * Null when the system service is not an AudioManager, which silently disables all focus and
     * ringer checks.
     */
    internal var audioManager: AudioManager? = null
    private lateinit var audioAttributes: AudioAttributes
    /**
     * Initialised only on API 26 and above, while focusChangeListener is initialised only below
     * it; every read is behind the same version check, since reading the other one would throw.
     */
    private lateinit var audioFocusRequest: AudioFocusRequest
    private lateinit var focusChangeListener: AudioManager.OnAudioFocusChangeListener
    /**
     * Registered in onCreate and unregistered in onDestroy, so it holds this activity only for its
     * lifetime.
     */
    private val ringerReceiver = RingerReceiver(this)

    private val splashViewModel: SplashViewModel by viewModels()

    /**
     * Read from the repository on each access rather than cached.
     */
    private val userSelectedTheme: ThemeType
        get() = themeRepository.getUserSelectedTheme()

    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        // The close button fades in and accepts taps only after the animation ends, and only then
        // is engagement setup requested from the view model.
        override fun onAnimationEnd(animation: Animator) {
            binding.closeButton.animate().alpha(1F)
            binding.closeButton.setOnClickListener { finish() }
            splashViewModel.setupEngagement()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Shared by both focus listener variants. Gain restores full volume and allows the chime only
     * when no music is active, but it does not restart a paused player. Every loss type, including
     * the duckable one, pauses playback and blocks the chime.
     */
    fun notifyAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                audioManager?.let { manager ->
                    if (manager.isMusicActive.not()) {
                        mediaPlayer?.setVolume(1F, 1F)
                        isAudioAllowed = true
                    }
                }
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS -> {
                mediaPlayer?.pause()
                isAudioAllowed = false
            }
        }
    }

    /**
     * On API 26+ the request allows delayed gain, so requestAudioFocus may answer delayed instead
     * of granted; onResume then leaves playback stopped, and a later gain arrives through
     * notifyAudioFocusChange.
     */
    private fun setUpOnboardingAudio() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener { focusChange -> notifyAudioFocusChange(focusChange) }
                .build()
        } else {
            // Used with the legacy requestAudioFocus in onResume and abandonAudioFocus in
            // onDestroy.
            focusChangeListener =
                AudioManager.OnAudioFocusChangeListener { focusChange -> notifyAudioFocusChange(focusChange) }
        }
    }

    /**
     * Tints the three splash images in the same brand colour resource.
     */
    private fun setupSplash() {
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


    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set up before super.onCreate, so it is in place before any content is
        // laid out.
        ViewUtils.apply { enableEdgeToEdge(this@SplashActivity) }
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        actionBar?.hide()
        audioManager = (getSystemService(AUDIO_SERVICE) as? AudioManager)
        // Created but not started; playback begins only in onResume once focus is granted.
        mediaPlayer = MediaPlayer.create(this, R.raw.onboarding_video_sound)
        setUpOnboardingAudio()
        // The ringer change action is a sticky broadcast, so the receiver also runs right after
        // registering and sets the volume and flag from the current ringer mode.
        registerReceiver(
            ringerReceiver,
            IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION)
        )
        setupSplash()

        // Start lottie animation
        binding.lottieExplainSps.visibility = View.VISIBLE
        binding.lottieExplainSps.playAnimation()
        // The listener is added after playAnimation but before the animation can end, so
        // onAnimationEnd is still delivered.
        binding.lottieExplainSps.addAnimatorListener(animatorListener)

        splashViewModel.splashAction
            .observeImmediate(this, ::onActionReceived, dispatchers.immediate)
    }

    /**
     * Shows the point reward only while the app reports a current activity; otherwise the action
     * is dropped and step 3 is not marked done.
     */
    private fun onActionReceived(action: SplashAction) {
        when (action) {
            SplashAction.ShowPointUi -> {
                if ((applicationContext as SlideApp).currentActivity != null) {
                    // Awards one point; the plural message uses quantity 1 and argument 1 to
                    // match.
                    inAppReviewHelper.awardReviewPoints(1)

                    // 56dp converted to pixels for the current density, used as the vertical
                    // offset of the toast from the top edge.
                    val yOffset = ViewUtils.dpToPx(this, INITIAL_X_OFFSET_DP)
                    val msg = resources.getQuantityString(
                        R.plurals.points_awarded,
                        1,
                        1
                    )
                    val toast = ToastCompat.makeToast(this, Toast.LENGTH_SHORT, msg).apply {
                        setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, yOffset)
                    }
                    val theme = splashViewModel.getThemeType()
                    val inflater: LayoutInflater = layoutInflater
                    val decorView = this.window.decorView
                    val root = decorView.findViewById<ViewGroup>(android.R.id.content)
                    // Inflated against the content root only for layout params; attachToRoot is
                    // false, so the view lives only inside the toast.
                    val layout = inflater.inflate(
                        PointGetPopUpResource.layoutTemplate,
                        root,
                        false
                    )
                    val imageView = layout.findViewById<View>(R.id.panda_icon) as ImageView
                    val textView = layout.findViewById<View>(R.id.text) as TextView
                    val textColor: Int = PointGetPopUpResource.getThemeColor(theme)
                    // Simple and dark themes hide the icon with INVISIBLE, keeping its space so
                    // the text stays in the same place.
                    if (theme == ThemeType.SIMPLE || theme == ThemeType.DARK) {
                        imageView.visibility = View.INVISIBLE
                    } else {
                        val list: List<Int> = PointGetPopUpResource.getIconsForTheme(theme)
                        // Picks a random icon; for a three-icon list the index is 0, 1 or 2, and
                        // an empty list would make nextInt throw.
                        val index = Random().nextInt(list.size)
                        imageView.setImageDrawable(
                            resources.getDrawable(
                                list[index],
                                null
                            )
                        )
                    }
                    val background = textView.background
                    background.setTint(resources.getColor(textColor, null))
                    textView.text = msg
                    toast.view = layout
                    ToastCompat.showForDuration(toast)
                    // Plays only if the chime setting is on, the ringer is normal, audio is
                    // allowed and the player was created; a null audio manager skips it.
                    if (splashViewModel.settings.pointSoundSetting) {
                        val audioMessage =
                            MediaPlayer.create(this, R.raw.point_sound_150)
                        pointSoundPlayer = audioMessage
                        audioMessage?.isLooping = false
                        audioManager?.let { manager ->
                            if (manager.ringerMode == AudioManager.RINGER_MODE_NORMAL &&
                                isAudioAllowed && audioMessage != null
                            ) {
                                audioMessage.start()
                            }
                        }
                    }
                    // Marked done after the toast is shown, whether or not the chime played.
                    splashViewModel.setStep3Done()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration in onCreate.
        unregisterReceiver(ringerReceiver)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager?.let { manager ->
                manager.abandonAudioFocusRequest(audioFocusRequest)
            }
        } else {
            audioManager?.abandonAudioFocus(focusChangeListener)
        }
        mediaPlayer?.release()
        pointSoundPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Paused here and resumed from the same position in onResume if focus is granted again.
        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested only when no music is active and no call is in progress; otherwise
        // the onboarding sound stays stopped and isAudioAllowed keeps its value.
        if (audioManager?.isMusicActive == false) {
            audioManager?.let { manager ->
                if (manager.mode != AudioManager.MODE_IN_CALL) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val res =
                            audioManager?.requestAudioFocus(audioFocusRequest)
                        if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            mediaPlayer?.start()
                            isAudioAllowed = true
                        }
                    } else {
                        // Below API 26 a transient, duckable gain on the music stream is requested
                        // instead of the permanent gain used by the request object.
                        val result = audioManager?.requestAudioFocus(
                            focusChangeListener,
                            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                        )
                        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            mediaPlayer?.start()
                            isAudioAllowed = true
                        }
                    }
                }
            }
        }
    }

    private companion object {

        /**
         * Used as the toast's vertical offset despite the X in its name.
         */
        private const val INITIAL_X_OFFSET_DP: Float = 56F
    }
}
