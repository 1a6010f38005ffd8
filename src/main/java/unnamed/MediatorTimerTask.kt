/*
 * Runs one of five scheduled steps against a mediator, chosen by kind. Kind 0 calls forceUpdate on
 * the value in D when it is set. Kinds 1 and 2 update ad info unless b is set or needTaskStop()
 * returns true. Then, whenever o is non-null, they post a follow-up task of kind 3 or 4 to run
 * 10000 ms later. Kinds 3 and 4 both call mediator.b with SERVER_SETTINGS, so both follow-ups
 * behave the same.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.BaseMediatorCommon
import jp.tjkapp.adfurikunsdk.moviereward.GetInfo

class MediatorTimerTask(@JvmField val mediator: BaseMediatorCommon, @JvmField val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                BaseMediatorCommon.Companion
                val info = mediator.D
                if (info != null) {
                    info.forceUpdate()
                    Unit
                }
            }
            1 -> {
                BaseMediatorCommon.Companion
                // Skipping the update does not skip the follow-up: the follow-up is still posted
                // whenever o is non-null. With D null, updateAdInfo is still called, with a null
                // ad info.
                if (!mediator.b && !mediator.needTaskStop()) {
                    val info = mediator.D
                    mediator.updateAdInfo(
                        info?.getAdInfo(GetInfo.CacheExpirationSettings.SERVER_SETTINGS),
                        false,
                        true
                    )
                }
                val handler = mediator.o
                if (handler != null) {
                    handler.postDelayed(
                        MediatorTimerTask(mediator, 3),
                        10000L
                    )
                    Unit
                }
            }
            2 -> {
                BaseMediatorCommon.Companion
                // Unlike kind 1, this branch calls updateAdInfo only when both D and its
                // SDK_SETTINGS ad info are non-null, and it passes true as the first flag.
                if (!mediator.b && !mediator.needTaskStop()) {
                    val info = mediator.D
                    if (info != null) {
                        val adInfo = info.getAdInfo(GetInfo.CacheExpirationSettings.SDK_SETTINGS)
                        if (adInfo != null) {
                            mediator.updateAdInfo(adInfo, true, true)
                            Unit
                        }
                    }
                }
                val handler = mediator.o
                if (handler != null) {
                    handler.postDelayed(
                        MediatorTimerTask(mediator, 4),
                        10000L
                    )
                    Unit
                }
            }
            3 -> {
                BaseMediatorCommon.Companion
                mediator.b(GetInfo.CacheExpirationSettings.SERVER_SETTINGS)
            }
            else -> {
                BaseMediatorCommon.Companion
                mediator.b(GetInfo.CacheExpirationSettings.SERVER_SETTINGS)
            }
        }
    }
}
