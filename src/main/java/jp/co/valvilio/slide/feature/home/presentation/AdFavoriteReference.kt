/*
 * Bound one-argument function reference that forwards each SlideAdModel to the receiving
 * HomeFragment's onAdFavorite; the arity, owner, name, signature and flags go unchanged to
 * FunctionReferenceImpl.
 */
package jp.co.valvilio.slide.feature.home.presentation

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import kotlin.jvm.functions.Function1

internal class AdFavoriteReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<SlideAdModel, Unit> {
    override fun invoke(p0: SlideAdModel) {
        (receiver as HomeFragment).onAdFavorite(p0)
    }
}
