/*
 * Wraps a bound method reference as a three-argument function whose receiver must be a
 * HomeFragment; each call forwards its Int, SlideAdModel and Int arguments unchanged to
 * handleAdClick.
 */
package jp.co.valvilio.slide.feature.home.presentation

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import kotlin.jvm.functions.Function3

internal class AdClickReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function3<Int, SlideAdModel, Int, Unit> {
    /**
     * The receiver is cast on every call, so a receiver of another type fails here with
     * ClassCastException, not at construction.
     */
    override fun invoke(p0: Int, p1: SlideAdModel, p2: Int) {
        (receiver as HomeFragment).handleAdClick(p0, p1, p2)
    }
}
