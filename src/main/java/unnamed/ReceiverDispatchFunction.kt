/*
 * invoke casts target and input to the types its caseIndex expects, then applies flag. It stores a
 * logged-in setting, mutes a player, or forwards flag to a static helper, and returns Unit or that
 * helper's result.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
// import com.inmobi.ads.InMobiNative  // not in this build
// import com.inmobi.media.Hc  // not in this build
import java.util.Date
import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import jp.co.valvilio.slide.feature.home.HomeFragment
import jp.co.valvilio.slide.webview.view.WebViewActivity3

/**
 * Function taking one argument plus a captured target and flag; [caseIndex] selects the action.
 */
class ReceiverDispatchFunction(
    val target: Any,
    val flag: Boolean,
    val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * Builds the same object, with flag and target given in the other order.
     */
    constructor(flag: Boolean, target: Any, caseIndex: Int) : this(target, flag, caseIndex)

    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val daoImpl = target as AppDataDao_Impl
                val connection = input as SQLiteConnection
                // Sets the entity's logged-in field to flag and its timestamp to now, then writes
                // it through performBlocking as a non-read-only call inside a transaction; the Int
                // result is discarded and Unit is returned.
                val auditEntity = daoImpl.getUserRakutenLoggedInEntity()
                with(auditEntity) {
                    onlyRakutenLoggedIn = flag
                    timestamp = Date()
                }
                (performBlocking(
                    daoImpl.database,
                    false,
                    true,
                    AppDataDaoFunction(daoImpl, auditEntity, 0)
                ) as Number).toInt()
                return Unit
            }
            1 -> return Hc.a(flag, target as Hc, input as InMobiNative)
            2 -> {
                // input may be null, and it reaches reloadAdsIfNeeded unchanged.
                val isLoggedIn = input as Boolean?
                val fragment = target as HomeFragment
                return HomeFragment.reloadAdsIfNeeded(flag, fragment, isLoggedIn)
            }
            3 -> {
                val exoPlayer = target as ExoPlayer
                // A true flag mutes the player (volume 0.0), and false restores full volume 1.0.
                if (flag) {
                    exoPlayer.volume = 0.0f
                } else {
                    exoPlayer.volume = 1.0f
                }
                return Unit
            }
            else -> {
                return WebViewActivity3.updateFavoriteCounter(
                    target as WebViewActivity3,
                    flag,
                    input as Boolean?
                )
            }
        }
    }
}
