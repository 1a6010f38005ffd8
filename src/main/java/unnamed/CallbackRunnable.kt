/*
 * Hands a stored boolean to one callback chosen by a selector. The constructor keeps the target
 * object, the flag and the selector, and run() casts the target to the type that selector expects
 * before passing the flag on. Selectors 0 to 9 each name one target type, and every other value
 * goes to the else branch. The cast is checked only when run() executes, so a mismatched or null
 * target fails with an exception at that point rather than at construction.
 */
package unnamed

import android.content.Context
import android.view.View
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.material.internal.ViewUtils
import com.inmobi.media.Tg
import com.vungle.ads.internal.ui.VungleWebClient
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieObject
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunObject
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.MovieData
import jp.tjkapp.adfurikunsdk.moviereward.NativeAdWorker

class CallbackRunnable(val rawZapperObject: Any?, val flag: Boolean, val selector: Int) : Runnable {
    override fun run() {
        when (selector) {
            0 -> {
                val instigatorObjectObject: AdfurikunMovieObject = rawZapperObject as AdfurikunMovieObject

                // A null d skips the call, so a runnable that executes before d is set does
                // nothing.
                instigatorObjectObject.d?.let { it ->
                    it.onPrepareSuccess(flag)
                }
            }
            1 -> {
                val instigatorObjectObject: AdfurikunObject = rawZapperObject as AdfurikunObject

                instigatorObjectObject.d?.let { it ->
                    it.onPrepareSuccess(flag)
                }
            }
            2 -> {
                val castedObject: MovieData = rawZapperObject as MovieData

                // The static h is read when run() executes, not when the runnable is built, so a
                // null h at that moment drops the call.
                AdfurikunSdk.h?.onAdClose(castedObject, flag)
            }
            3 -> {
                val eventDispatchers: AudioRendererEventListener.EventDispatcher = rawZapperObject as AudioRendererEventListener.EventDispatcher
                AudioRendererEventListener.EventDispatcher.g(eventDispatchers, flag)
            }
            4 -> {
                // Report the change in silence skipping.
                val eventListener: androidx.media3.exoplayer.audio.AudioRendererEventListener = (rawZapperObject as androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher).b

                eventListener.onSkipSilenceEnabledChanged(flag)
            }
            5 -> {
                val instigatorObjectObject: NativeAdWorker = rawZapperObject as NativeAdWorker

                // All three listeners receive the same d and flag, and each null listener is
                // skipped on its own, so any mix of them may fire.
                instigatorObjectObject.run {
                    D?.onRectangleViewPlayFinish(d, flag)
                    E?.onBannerViewPlayFinish(d, flag)
                    F?.onNativeAdViewPlayFinish(d, flag)
                }
            }
            6 -> Tg.a(rawZapperObject as Context, flag)
            7 -> ViewUtils.a(rawZapperObject as View, flag)
            8 -> VungleWebClient.e(flag, rawZapperObject as VungleWebClient)
            9 -> (rawZapperObject as com.elvovia.ad.internal.movie.exoplayer.a).a.c(flag)
            else -> com.applovin.impl.l4.k(rawZapperObject as com.applovin.impl.l4, flag)
        }
    }

    /**
     * Fixes the selector at 8 and takes the flag first, matching the argument order used in the
     * selector-8 branch.
     */
    constructor(flag: Boolean, rawZapperObject: VungleWebClient) : this(rawZapperObject, flag, 8)
}
