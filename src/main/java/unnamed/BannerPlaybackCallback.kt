/*
 * Handles a banner's playback-start callback. Kind 0 runs the banner's d(), reports a video
 * impression with its network key, custom params and lookup id, then posts an AdBannerTask to the
 * SDK's main-thread handler. Any other kind only reports a duplicated-callback error.
 */
package unnamed

import android.os.Handler
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker_Banner
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker

class BannerPlaybackCallback(val banner: AdNetworkWorker_Banner, val kind: Int): kotlin.jvm.functions.Function0<Any> {
    override fun invoke() {
        when (kind) {
            0 -> {
                banner.d()
                AdfurikunEventTracker.sendVideoImpression(
                    banner.o,
                    banner.adNetworkKey,
                    banner.customParams,
                    lookupId = banner.mLookupId
                )
                // When mainThreadHandler is null the task is silently dropped, although the
                // impression has already been sent.
                val handler: Handler? = AdfurikunSdk.mainThreadHandler
                handler?.post(
                    AdBannerTask(
                        banner,
                        0
                    )
                )
            }
            else -> AdfurikunEventTracker.sendCallbackError(banner.o, banner.adNetworkKey, "The playback start callback has been duplicated.")
        }
    }

}
