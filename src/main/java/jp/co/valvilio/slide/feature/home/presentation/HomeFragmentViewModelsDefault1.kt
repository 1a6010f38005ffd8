/*
 * Returns the HomeFragment it was given each time it is invoked; HomeFragmentViewModelsDefault2
 * wraps it.
 */
package jp.co.valvilio.slide.feature.home.presentation

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeFragmentViewModelsDefault1(private val fragment: HomeFragment) : Lambda<Any?>(0),
    Function0<Any?> {
    override operator fun invoke(): Any {
        return this.fragment
    }
}
