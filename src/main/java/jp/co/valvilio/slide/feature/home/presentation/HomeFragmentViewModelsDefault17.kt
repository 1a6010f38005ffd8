/*
 * Invokes the wrapped HomeFragmentViewModelsDefault16 and casts the result to ViewModelStoreOwner,
 * which throws ClassCastException if the result is not one.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeFragmentViewModelsDefault17(private val ownerLambda: HomeFragmentViewModelsDefault16) :
    Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return this.ownerLambda.invoke() as ViewModelStoreOwner
    }
}
