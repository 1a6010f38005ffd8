/*
 * Receives a PixelCopy completion result and passes it, with the two captured objects, to one of
 * two static handlers chosen by mode.
 */
package unnamed

import android.graphics.Bitmap
import android.view.PixelCopy

import com.vungle.ads.internal.util.BlackScreenDetector

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

public class PixelCopyListener(@JvmField val mode: Int, @JvmField val first: Any?, @JvmField val second: Any?) : PixelCopy.OnPixelCopyFinishedListener {
    @Suppress("UNCHECKED_CAST")
    public override fun onPixelCopyFinished(copyResult: Int) {
        when (mode) {
            // Mode 0 expects a Function1 and a Bitmap; any other mode expects a BooleanRef and a
            // qg.
            0 -> BlackScreenDetector.a(first as Function1<Any?, Unit>, second as Bitmap, copyResult)
            else -> com.inmobi.media.qg.a(first as Ref.BooleanRef, second as com.inmobi.media.qg, copyResult)
        }
    }
}
