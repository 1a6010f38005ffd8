/*
 * Runs one deferred action on an untyped payload and a long value, with the selector choosing the
 * action. Selector 3 deletes a row by id through the DAO of the AdDatabase held in a
 * Ref.ObjectRef. Selector 0 starts an app-open ad load that uses the value as its timeout, and 1
 * and 2 pass the value to a media3 or ExoPlayer 2 audio dispatcher. Any other selector hands it to
 * com.ironsource.cb.j. If the payload does not match its selector, run() throws
 * ClassCastException.
 */
package unnamed

import androidx.media3.exoplayer.audio.AudioRendererEventListener
import jp.co.valvilio.slide.database.database.AdDatabase
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunAppOpenAd
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import jp.tjkapp.adfurikunsdk.moviereward.FileUtil
import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker

/**
 * Runnable that hands a long value to a target chosen by selector.
 *
 * Selector values:
 *   0 -> starts loading an AdfurikunAppOpenAd with the value as timeout
 *   1 -> media3 audio position advancing
 *   2 -> ExoPlayer 2 audio event dispatcher
 *   3 -> ad database DAO
 *   other -> com.ironsource.cb
 */
class AdTaskRunnable(
    val payload: Any,
    val delayMs: Long,
    val selector: Int,
) : Runnable {

    override fun run() {
        val a = payload
        val b = delayMs
        when (selector) {
            // The ref's element is read when run() executes, not when the task is built.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                (a as kotlin.jvm.internal.Ref.ObjectRef<AdDatabase>)
                    .element.dao.deleteById(b)
            }
            0 -> runAppOpenAdTask(a as AdfurikunAppOpenAd, b)
            1 -> runAudioPositionAdvancing(a as AudioRendererEventListener.EventDispatcher, b)
            2 -> runExoPlayer2AudioDispatch(a as com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher, b)
            else -> runMediationTimeout(a as com.ironsource.cb, b)
        }
    }

    private fun runAppOpenAdTask(self: AdfurikunAppOpenAd, timeoutMs: Long) {
        val appId = self.a
        // A second start while q is still true only reports ALREADY_LOADING to f and changes no
        // state.
        if (self.q) {
            self.f?.onPrepareFailure(
                appId, AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.ALREADY_LOADING)
            )
            return
        }

        self.q = true
        self.r = false
        // A non-positive timeout becomes 3000 ms: 0 gives 3000, while 1500 stays 1500. m is set to
        // the current time plus that amount.
        val timeout = if (timeoutMs > 0) timeoutMs else 3000L
        self.m = System.currentTimeMillis() + timeout
        self.n = -1
        self.g = null
        self.i = null
        self.h = MultiFunctionAdapter.newSynchronizedList()
        // If k is null no timeout is posted. A missing b below returns after this point, with q
        // already set.
        self.k?.postDelayed(self.u, timeout)

        val info = self.b ?: return
        AdfurikunEventTracker.setRequestGetinfoTime(appId)

        val fc = FileUtil.Companion
        // Cached info is used only when isAdfCrashFlg is false for appId, and saveAdfCrashFlg runs
        // before setAdInfo applies the cache.
        if (!fc.isAdfCrashFlg(appId)) {
            val cached = info.adInfoCache
            if (cached != null) {
                fc.saveAdfCrashFlg(appId)
                info.setAdInfo(cached)
                AdfurikunEventTracker.setResponseGetinfoTime(appId)
                // c runs only when f accepts the cached info; either way, forceUpdate is skipped.
                if (self.f(cached)) self.c(cached)
                return
            }
        }
        info.forceUpdate()
    }

    private fun runAudioPositionAdvancing(d: AudioRendererEventListener.EventDispatcher, ms: Long) {
        d.b.onAudioPositionAdvancing(ms)
    }

    private fun runExoPlayer2AudioDispatch(
        d: com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher,
        ms: Long,
    ) {
        com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.a(d, ms)
    }

    private fun runMediationTimeout(obj: com.ironsource.cb, ms: Long) {
        com.ironsource.cb.j(obj, ms)
    }
}
