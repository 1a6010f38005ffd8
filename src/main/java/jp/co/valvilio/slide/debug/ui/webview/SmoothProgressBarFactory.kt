/*
 * Builds a themed, indeterminate SmoothProgressBar that spans its parent's width and is exactly
 * one stroke tall. The companion declares dimensions in dp; each call converts them to pixels with
 * the given context's display metrics, then applies theme colors and drawable settings. Each
 * invocation returns a fresh view, so the factory fits anywhere a (Context) -> SmoothProgressBar
 * is expected.
 */
package jp.co.valvilio.slide.debug.ui.webview

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType

class SmoothProgressBarFactory(
    private val theme: ThemeType,
) : (Context) -> SmoothProgressBar {

    override fun invoke(context: Context): SmoothProgressBar {
        // applyDimension multiplies by the screen density and toInt truncates: 4 dp at density
        // 2.625 gives 10.5, which is stored as 10 px.
        val separatorLength =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEF_SEPARATOR_LENGTH,
                context.resources.displayMetrics,
            ).toInt()

        val strokeWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEF_STROKE_WIDTH,
                context.resources.displayMetrics,
            ).toInt()

        val progressbar = SmoothProgressBar(context, null)

        // A null theme reads the color resource without theme attributes; the dark theme picks a
        // pink, and any other theme a red.
        progressbar.setSmoothProgressDrawableColor(
            progressbar.resources.getColor(
                if (theme == ThemeType.DARK) {
                    R.color.dark_theme_pink
                } else {
                    R.color.rakuten_red
                },
                null,
            ),
        )

        progressbar.setBackgroundColor(
            progressbar.resources.getColor(
                if (theme == ThemeType.DARK) {
                    R.color.dark_background_dark_bg
                } else {
                    R.color.white
                },
                null,
            ),
        )

        progressbar.interpolator = AccelerateDecelerateInterpolator()
        progressbar.setSmoothProgressDrawableStrokeWidth(strokeWidth.toFloat())
        progressbar.setSmoothProgressDrawableSpeed(DEF_SPEED)
        progressbar.setSmoothProgressDrawableSeparatorLength(separatorLength)
        progressbar.setSmoothProgressDrawableSectionsCount(1)
        progressbar.isIndeterminate = true
        // The height equals the stroke width, so the bar takes up no space beyond its line.
        progressbar.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, strokeWidth)

        return progressbar
    }

    private companion object {
        const val DEF_SEPARATOR_LENGTH = 4f
        const val DEF_SPEED = 0.3f
        const val DEF_STROKE_WIDTH = 4f
    }
}
