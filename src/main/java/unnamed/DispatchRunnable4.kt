/*
 * Runs one of nine behaviours picked by kind: one for each kind from 0 to 7, and any other kind
 * goes to the final branch. Each behaviour hands the captured target, argument and flag to an ad
 * or HTTP helper. Three constructors take the same values in different parameter orders, and all
 * three forward to the first. As a result, every field is fixed before run casts the values to the
 * types its branch expects.
 */
package unnamed

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.inmobi.media.Di
import com.ironsource.Fa
import com.valvilio.android.ads.core.api.service.HttpApiRequest
import com.unity3d.mediation.LevelPlayAdInfo
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieObject
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieObjectListener
import jp.tjkapp.adfurikunsdk.moviereward.MovieData
import kotlin.jvm.functions.Function1

/**
 * Runnable that runs one of several behaviours, selected by [kind], with a captured
 * target, argument and flag.
 */
class DispatchRunnable4 : Runnable {
    /**
     * All four fields are read-only and set once, so repeated run calls use the same values.
     */
    val kind: Int
    val flag: Boolean
    val target: Any?
    val argument: Any?

    constructor(target: Any?, argument: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.target = target
        this.argument = argument
        this.flag = flag
    }

    /**
     * Only reorders its parameters; it builds the same object as the first constructor.
     */
    constructor(target: Any?, flag: Boolean, argument: Any?, kind: Int) : this(target, argument, flag, kind)

    constructor(flag: Boolean, target: Any?, argument: Any?, kind: Int) : this(target, argument, flag, kind)

    override fun run() {
        when (kind) {
            0 -> {
                val c = target as AdfurikunMovieObject
                val d = argument as MovieData
                // The listener may be null, and then the close callback is skipped.
                val d1: AdfurikunMovieObjectListener? = c.d
                // The flag is passed unchanged as the second argument of onAdClose.
                d1?.onAdClose(AdfurikunMovieObject.a(d), flag)
                return
            }
            1 -> {
                val c = target as LevelPlayAdInfo
                val d = argument as Fa
                Fa.m(flag, c, d)
                return
            }
            2 -> {
                val c = target as HttpApiRequest
                // The star-projected cast checks only that the argument is a Function1, not its
                // parameter or return types.
                val d = argument as Function1<*, *>
                HttpApiRequest.c(c, flag, d)
                return
            }
            3 -> {
                val c = target as com.valvilio.gap.ads.client.api.service.HttpApiRequest
                val d = argument as Function1<*, *>
                com.valvilio.gap.ads.client.api.service.HttpApiRequest.a(c, flag, d)
                return
            }
            4 -> {
                val c = target as com.applovin.impl.g0
                val d = argument as Runnable
                com.applovin.impl.g0.a(c, flag, d)
                return
            }
            5 -> {
                com.inmobi.media.ji.a(target as com.inmobi.media.ki, argument as Di, flag)
                return
            }
            6 -> {
                val c = target as MaxAdRequestListener
                val d = argument as String
                com.applovin.impl.t2.p(flag, c, d)
                return
            }
            7 -> {
                val c = target as MaxAdRevenueListener
                val d = argument as MaxAd
                com.applovin.impl.t2.t(flag, c, d)
                return
            }
            else -> {
                val c = target as com.ironsource.sdk.controller.v.s
                val d = argument as String
                com.ironsource.sdk.controller.v.s.a(c, flag, d)
                return
            }
        }
    }
}
