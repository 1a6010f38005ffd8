/*
 * run casts observer to the type caseIndex names (0 banner, 1 native ad, any other value
 * rectangle). It then passes loadDelay to load on that object's d, and skips the call when d is
 * null.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunBanner
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunLifeCycleObserver
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAd
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRectangle

/**
 * Loads a banner, native or rectangle ad, chosen by [caseIndex].
 */
class AdLoadRunnable(
    val observer: AdfurikunLifeCycleObserver,
    val loadDelay: Float,
    val caseIndex: Int
) : Runnable {

    override fun run() {
        // caseIndex must match the observer's real type, or the cast throws ClassCastException.
        when (caseIndex) {
            0 -> {
                (observer as AdfurikunBanner).d?.load(this.loadDelay)
            }
            1 -> {
                (observer as AdfurikunNativeAd).d?.load(this.loadDelay)
            }
            else -> {
                (observer as AdfurikunRectangle).d?.load(this.loadDelay)
            }
        }
    }
}
