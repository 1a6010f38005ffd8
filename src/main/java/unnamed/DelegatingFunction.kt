package unnamed

import com.google.android.material.color.utilities.DynamicColor
import com.google.android.material.color.utilities.DynamicScheme
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.TemperatureCache
import com.google.android.material.color.utilities.TonalPalette
import com.google.common.collect.ImmutableSortedMultiset
import com.google.common.collect.Multiset

import java.util.Comparator
import java.util.function.Function

/**
 * A generic delegate wrapper that implements [java.util.function.Function] of [Any].
 *
 * @param delegate The delegate instance (Function1, TonalPalette, Hct, Comparator, or TemperatureCache).
 * @param tag The execution routing tag: 0 for Function1, 1 for TonalPalette, 2 for Hct, 3 for Comparator, otherwise TemperatureCache.
 */
class DelegatingFunction(
    val delegate: Any,
    val tag: Int
) : Function<Any?, Any?> {
    /**
     * Applies the input value to the underlying delegate function.
     *
     * @param input The input value.
     * @return The calculation output mapped by the delegate.
     */
    override fun apply(input: Any?): Any? {
        // Negative tags and tags above 3 all go to TemperatureCache. A delegate or input of the
        // wrong type throws ClassCastException.
        return when (tag) {
            // This cast is unchecked, so a wrong argument type only fails inside the delegate.
            0 -> (delegate as Function1<Any?, Any?>).invoke(input)
            1 -> DynamicColor.b(delegate as TonalPalette, input as DynamicScheme)
            2 -> DynamicColor.a(delegate as Hct, input as DynamicScheme)
            3 -> ImmutableSortedMultiset.e(delegate as Comparator<Any>, input as Multiset<Any>)
            else -> TemperatureCache.a(delegate as TemperatureCache, input as Hct)
        }
    }
}
