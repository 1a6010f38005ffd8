/*
 * Bound one-argument function reference: casts its receiver to HomeFragment and returns whatever
 * resolveAdAt gives for the Int index, which may be null.
 */
package jp.co.valvilio.slide.feature.home.presentation

import kotlin.jvm.functions.Function1

internal class AdResolveReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<Int, Any?> {
    override fun invoke(p0: Int): Any? {
        return (receiver as HomeFragment).resolveAdAt(p0)
    }
}
