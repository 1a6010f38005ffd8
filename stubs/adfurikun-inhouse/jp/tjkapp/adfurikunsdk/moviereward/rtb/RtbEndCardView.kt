// Stand-in for the Adfurikun SDK's RtbEndCardView, the RTB player's end card, which the tree does not hold: an
// ImageView that shows the bid's downloaded end card image and, once clicks are enabled, reports the click and opens
// the video's click-through URL.
package jp.tjkapp.adfurikunsdk.moviereward.rtb

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView

class RtbEndCardView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private var onClick: (() -> Unit)? = null
    private var clickThrough: (() -> String?)? = null

    fun setup(endCard: RtbEndCard?, onClick: () -> Unit, clickThrough: () -> String?) {
        this.onClick = onClick
        this.clickThrough = clickThrough
        endCard?.dlImagePath?.takeIf { it.isFile }?.let { setImageBitmap(BitmapFactory.decodeFile(it.path)) }
    }

    fun setClickEnabled(enabled: Boolean) {
        setOnClickListener(if (!enabled) null else OnClickListener {
            onClick?.invoke()
            clickThrough?.invoke()?.takeIf { it.isNotBlank() }?.let { url ->
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                }
            }
        })
    }
}
