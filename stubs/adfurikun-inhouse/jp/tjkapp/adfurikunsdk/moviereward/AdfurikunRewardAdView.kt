// Stand-in for the Adfurikun SDK's AdfurikunRewardAdView, the in-house player's image view (its GIF frame decoder is
// not in the tree): an ImageView that shows a still image, or the first frame of a GIF stream.
package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.io.InputStream

class AdfurikunRewardAdView(context: Context) : ImageView(context) {
    fun playGifImage(stream: InputStream) {
        setImageBitmap(BitmapFactory.decodeStream(stream))
    }

    fun destroy() {
        setImageDrawable(null)
    }
}
