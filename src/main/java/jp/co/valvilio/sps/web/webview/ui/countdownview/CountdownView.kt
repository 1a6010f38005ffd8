package jp.co.valvilio.sps.web.webview.ui.countdownview

import android.content.Context
import android.util.AttributeSet

/**
 * The web view bar's engagement circle: a [CircleCheckView] whose rim and text show when the
 * engagement is done (the SDK's copy of the app's countdown view, with only what the bar uses).
 */
class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : CircleCheckView(context, attrs, defStyle) {

    enum class Status { PRISTINE, RUNNING, PAUSED, FINISHED }

    var status: Status = Status.PRISTINE

    /** The colour of the circle's rim. */
    var rimColor: Int = 0
        set(value) {
            field = value
            setColorOuter(value)
        }

    fun setStatusDone(status: Status, doneColor: Int) {
        this.status = status
        if (status == Status.FINISHED) {
            alpha = 1f
            // The text takes doneColor; the rim keeps its own colour.
            textView.setTextColor(doneColor)
            textView.alpha = 1f
        }
    }
}
