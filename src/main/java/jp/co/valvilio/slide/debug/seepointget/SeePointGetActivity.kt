/*
 * A debug screen for previewing the points-awarded popup. The Compose screen gets the view model,
 * the listener object and two callbacks. The listeners write the chosen point count, icon, sound
 * and random mode into the view model's state. showPointUi reads that state when it is called and
 * builds a custom toast with a themed label and icon. It can also play a sound.
 */
package jp.co.valvilio.slide.debug.seepointget

import android.content.Context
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
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.BaseTrackingActivity
import jp.co.valvilio.slide.common.ToastCompat
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.setting.theme.ui.PointGetPopUpResource
import kotlinx.coroutines.flow.update
import java.util.Random

@Suppress("TooManyFunctions", "LongMethod", "NestedBlockDepth")
class SeePointGetActivity : BaseTrackingActivity() {
    /**
     * Scoped to this activity through viewModels(), so the state survives configuration changes.
     */
    private val seePointViewModel: SeePointViewModel by viewModels()

    /**
     * selectIcon and setAdPoints write straight into the view model's mutable flow, while the two
     * switches go through view model functions.
     */
    private val onClickListeners =
        object : SeePointOnClickListeners {
            override fun openDateSettings() {
                startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
            }

            override fun selectIcon(index: Int) {
                seePointViewModel.mutableUiState.update { it.copy(selectedIcon = index) }
            }

            override fun setAdPoints(adPoints: Int) {
                seePointViewModel.mutableUiState.update { it.copy(adPoints = adPoints) }
            }

            override fun setPointSound(switchState: Boolean) {
                seePointViewModel.setPointSound(switchState)
            }

            override fun setRandomIcon(switchState: Boolean) {
                seePointViewModel.setRandomIcon(switchState)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewUtils.enableEdgeToEdge(this)

        super.onCreate(savedInstanceState)

        // The screen triggers the popup through showPointUi and checks themes with
        // hasThemeExpired.
        setContent {
            SeePointGetScreen(
                seePointViewModel = seePointViewModel,
                showPointUi = ::showPointUi,
                onClickListeners = onClickListeners,
                hasThemeExpired = seePointViewModel::hasThemeExpired
            )
        }
    }

    /**
     * Reads the current state at each call, so a change made after the call has no effect on the
     * popup that is already built.
     */
    private fun showPointUi(type: ThemeType) {
        val adPoints = seePointViewModel.uiState.value.adPoints
        val toast: Toast
        val point = adPoints
        // Converted from 56dp to pixels and used as the toast's vertical offset from the top, not
        // as a horizontal value.
        val right = ViewUtils.dpToPx(this, 56f)
        // point picks the plural form and also fills the format argument. For example, 1 uses the
        // singular form and 5 uses the plural form with "5".
        val text =
            resources.getQuantityString(R.plurals.points_awarded, point, point)
        toast = ToastCompat.makeToast(this, Toast.LENGTH_SHORT, text)
        toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0, right)
        val icons = PointGetPopUpResource.getIconsForTheme(type)
        val layoutInflater = this.layoutInflater
        val decorView = window.decorView
        @Suppress("RegistrationName")
        val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)

        // Passing rootView with attachToRoot false lets the layout params resolve without adding
        // the view to the screen, because the toast shows it instead.
        val view: View = layoutInflater.inflate(
            PointGetPopUpResource.layoutTemplate,
            rootView,
            false
        )

        val imageView: ImageView =
            view.findViewById(R.id.panda_icon)
        val textView: TextView = view.findViewById(R.id.text)
        textView.background.setTint(
            resources.getColor(
                PointGetPopUpResource.getThemeColor(type),
                null
            )
        )

        textView.text = text

        var iconId: Int
        // SIMPLE and DARK themes show no icon. INVISIBLE keeps the icon's space in the layout.
        if (type != ThemeType.SIMPLE && type != ThemeType.DARK) {
            iconId =
                if (seePointViewModel.uiState.value.isRandomIcon) {
                    // Picks an index in 0 until icons.size. It needs a non-empty icon list,
                    // because nextInt throws for a bound of zero.
                    Random().nextInt(icons.size)
                } else {
                    seePointViewModel.uiState.value.selectedIcon
                }

            // A manually selected index can exceed this theme's icon count, for example
            // selectedIcon 4 with 3 icons. In that case only "NO IMAGE" is shown, and the method
            // returns before the popup and sound.
            if (iconId >= icons.size) {
                Toast
                    .makeText(
                        this,
                        "NO IMAGE",
                        Toast.LENGTH_SHORT
                    )
                    .show()
                return
            }

            // The index is swapped for the drawable resource id it selects.
            iconId = icons[iconId]
            imageView.setImageDrawable(resources.getDrawable(iconId, null))
        } else {
            imageView.visibility = View.INVISIBLE
        }

        toast.view = view

        ToastCompat.showForDuration(toast)

        // The single-point sound plays when exactly 1 point is awarded, and the multi-point sound
        // plays for any other count.
        if (seePointViewModel.uiState.value.isPointSoundEnabled) {
            val audioManager =
                getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            val media =
                MediaPlayer.create(
                    this,
                    if (point ==
                        1
                    ) {
                        R.raw.point_sound_150
                    } else {
                        R.raw.multi_point_sound
                    }
                )
            // MediaPlayer.create returns null when it fails, hence the safe calls here and below.
            media?.isLooping = false

            // The sound plays only in normal ringer mode with no music active. The player releases
            // itself on completion. Otherwise it is released at once so it is not left open.
            if (audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL &&
                audioManager.isMusicActive.not() &&
                media != null
            ) {
                media.setOnCompletionListener { it.release() }
                media.start()
            } else {
                media?.release()
            }
        }
    }
}
