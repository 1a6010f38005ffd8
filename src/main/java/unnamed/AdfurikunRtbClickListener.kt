/*
 * Handles a dialog button click for one AdfurikunRTBAd. caseIndex 0 sends SKIP tracking through
 * the static G when G is not null, then destroys the ad and calls a; any other value calls b(true)
 * and clears E.
 */
package unnamed

import android.content.DialogInterface
import jp.tjkapp.adfurikunsdk.moviereward.rtb.AdfurikunRTBAd
import jp.tjkapp.adfurikunsdk.moviereward.rtb.RtbTrackingEventType

class AdfurikunRtbClickListener(private val ad: AdfurikunRTBAd, private val caseIndex: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (caseIndex) {
            0 -> {
                val adWorker = AdfurikunRTBAd.G
                adWorker?.sendTracking(RtbTrackingEventType.SKIP)
                ad.destroy()
                ad.a()
            }

            else -> {
                ad.b(true)
                ad.E = null
            }
        }
    }
}
