/*
 * Hosts a Compose debug screen that previews the point-award popup. The screen changes settings in
 * the view model's shared state flow through the listener object, and it triggers the popup
 * through the showPointUi callback. showPointUi reads the current state once and builds a custom
 * toast with a themed icon and a pluralized message. It can then play a sound.
 */
package jp.co.valvilio.slide.debug.debugapp.seepointget

import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.BaseTrackingActivity
import jp.co.valvilio.slide.common.ToastCompat
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.debug.ui.theme.PointGetPopUpResource
import kotlinx.coroutines.flow.update

class SeePointGetActivity : BaseTrackingActivity() {

    private val seePointViewModel: SeePointViewModel by viewModels()

    /**
     * Points and icon index are written straight into the view model's mutable flow. The two
     * switches go through view model methods, so setRandomIcon can also flip the slider flag.
     */
    private val onClickListeners = object : SeePointOnClickListeners {
        override fun setAdPoints(points: Int) {
            seePointViewModel.mutableUiState.update { it.copy(adPoints = points) }
        }

        override fun setSelectedIcon(index: Int) {
            seePointViewModel.mutableUiState.update { it.copy(selectedIcon = index) }
        }

        override fun openDateSettings() {
            startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
        }

        override fun setPointSound(switchState: Boolean) {
            seePointViewModel.setPointSound(switchState)
        }

        override fun setRandomIcon(switchState: Boolean) {
            seePointViewModel.setRandomIcon(switchState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SeePointGetScreen(
                mSeePointViewModel = seePointViewModel,
                mPoint = ::showPointUi,
                onClickListeners = onClickListeners
            )
        }
    }

    /**
     * The state is read once at the start, so edits made while the popup is showing do not affect
     * this call. adPoints both picks the plural form and fills the message, so 1 gives the
     * singular text and 5 the plural.
     */
    fun showPointUi(theme: ThemeType) {
        val uiState = seePointViewModel.uiState.value

        val pointPx = ViewUtils.dpToPx(this, 56f)
        val toastMessage = resources.getQuantityString(
            R.plurals.points_awarded, uiState.adPoints, uiState.adPoints,
        )
        ToastCompat.makeToast(this, Toast.LENGTH_SHORT, toastMessage).apply {
            // Places the popup at the top centre, 56 dp down, with the offset converted to pixels.
            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, pointPx.toInt())

            val icons = PointGetPopUpResource.getIconsByTheme(theme)
            // The view is inflated against the content view for its layout params but not attached
            // (false), because the toast takes it as its view.
            val popupView: View = layoutInflater.inflate(
                PointGetPopUpResource.getLayoutTemplate(),
                window.decorView.findViewById<ViewGroup>(android.R.id.content),
                false,
            )

            val imageView: ImageView = popupView.findViewById(R.id.panda_icon)
            val textMessage: TextView = popupView.findViewById(R.id.text)
            val bgColor = PointGetPopUpResource.getThemeColor(theme)
            textMessage.background.setTint(resources.getColor(bgColor, null))
            textMessage.text = toastMessage

            // The SIMPLE and DARK themes show no icon. INVISIBLE, unlike GONE, keeps the icon's
            // space in the layout.
            if (theme != ThemeType.SIMPLE && theme != ThemeType.DARK) {
                // Index into the theme's icon list, either random or the one picked on screen
                val iconIndex = if (uiState.isRandomIcon) {
                    java.util.Random().nextInt(icons.size)
                } else {
                    uiState.selectedIcon
                }

                // A random index always falls inside the list, but selectedIcon comes from the
                // screen and can exceed it. For example, index 4 with a 3-icon list shows a plain
                // notice and returns before the popup or sound.
                if (iconIndex >= icons.size) {
                    Toast.makeText(this@SeePointGetActivity, "NO IMAGE", Toast.LENGTH_SHORT).show()
                    return
                }

                val iconResource = icons[iconIndex]
                imageView.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, iconResource, null)
                )
            } else {
                imageView.visibility = View.INVISIBLE
            }

            // The custom view replaces the toast's default content before it is shown.
            view = popupView
            ToastCompat.showToast(this)

            if (uiState.isPointSoundEnabled) {
                val audioManager = getSystemService(AUDIO_SERVICE) as? AudioManager
                // Exactly one point plays point_sound_150, and any other count plays
                // multi_point_sound.
                val mp = if (uiState.adPoints == 1) {
                    MediaPlayer.create(this@SeePointGetActivity, R.raw.point_sound_150)
                } else {
                    MediaPlayer.create(this@SeePointGetActivity, R.raw.multi_point_sound)
                }
                mp?.isLooping = false
                // The player frees itself after one playback, so each call's player is released.
                mp?.setOnCompletionListener { it.release() }
                // Sound plays only in normal ringer mode with no music active. Otherwise the
                // player is released at once, because it would never reach completion.
                if (audioManager != null &&
                    audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL &&
                    !audioManager.isMusicActive) {
                    mp?.start()
                } else {
                    mp?.release()
                }
            }
        }
    }
}
