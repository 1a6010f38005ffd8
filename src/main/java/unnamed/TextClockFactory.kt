/*
 * Factory that builds a TextClock view from a context, with a fixed font, white text without font
 * padding, and the given size in dp units. Each format is applied only when non-null, so a null
 * keeps the widget's default for that format.
 */
package unnamed

import android.util.TypedValue
import android.widget.TextClock

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import jp.co.valvilio.slide.R

class TextClockFactory(
    private val textSize: Float,
    private val format12Hour: String?,
    private val format24Hour: String?
) : Function1<android.content.Context, TextClock> {
    override fun invoke(context: android.content.Context): TextClock {
        val font = ResourcesCompat.b(context, R.font.rakuten_rounded_regular)
        val textClock = TextClock(context)
        textClock.setTypeface(font)
        textClock.setIncludeFontPadding(false)
        textClock.setTextColor(ContextCompat.getColor(context, R.color.white))
        textClock.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        
        if (format12Hour != null) {
            textClock.setFormat12Hour(format12Hour)
        }
        if (format24Hour != null) {
            textClock.setFormat24Hour(format24Hour)
        }
        
        return textClock
    }
}
