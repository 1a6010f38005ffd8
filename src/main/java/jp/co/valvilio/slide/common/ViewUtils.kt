package jp.co.valvilio.slide.common

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RadioGroup
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import kotlin.math.roundToInt

/**
 * Window and size helpers shared by the screens. [enableEdgeToEdge], called before or right after
 * super.onCreate, draws the screen edge to edge with a transparent status bar, with dark
 * status-bar icons unless [lightStatusBar] is false.
 */
object ViewUtils {

    @JvmStatic
    @JvmOverloads
    fun enableEdgeToEdge(activity: ComponentActivity, lightStatusBar: Boolean = true) {
        val style = if (lightStatusBar) {
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        } else {
            SystemBarStyle.dark(Color.TRANSPARENT)
        }
        activity.enableEdgeToEdge(statusBarStyle = style)
    }

    @JvmStatic
    fun disableEdgeToEdge(activity: ComponentActivity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
    }

    @JvmStatic
    fun setLightStatusBar(activity: ComponentActivity, light: Boolean) {
        val window = activity.window
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /** Converts density-independent pixels to whole pixels (the system density when there is no context). */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        return (dp * density).roundToInt()
    }

    /** Draws the view as it stands into a new bitmap of its size (at least 1x1). */
    @JvmStatic
    fun createBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @JvmStatic
    fun setViewBackground(view: View, drawable: Drawable?) {
        view.background = drawable
    }

    /** Enables or disables the group and every button in it. */
    @JvmStatic
    fun setRadioGroupEnabled(group: RadioGroup, enabled: Boolean) {
        group.isEnabled = enabled
        for (i in 0 until group.childCount) {
            group.getChildAt(i).isEnabled = enabled
        }
    }
}
