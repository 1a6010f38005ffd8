/*
 * Reads ownerLazy.value, which initializes the Lazy on first use, casts it to ViewModelStoreOwner
 * and returns that owner's viewModelStore.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeFragmentViewModelsDefault18(private val ownerLazy: Lazy<Any?>) : Lambda<Any?>(0),
    Function0<Any?> {
    override operator fun invoke(): Any {
        return (this.ownerLazy.value as ViewModelStoreOwner).viewModelStore
    }
}
