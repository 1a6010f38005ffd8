/*
 * Gives creation extras for the owner held in ownerLazy. When that owner also implements
 * HasDefaultViewModelProviderFactory, its defaultViewModelCreationExtras are returned.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeFragmentViewModelsDefault19(private val ownerLazy: Lazy<Any?>) : Lambda<Any?>(0),
    Function0<Any?> {
    override operator fun invoke(): Any {
        val viewModelStoreOwner = this.ownerLazy.value as ViewModelStoreOwner
        val hasDefaultViewModelProviderFactory =
            viewModelStoreOwner as? HasDefaultViewModelProviderFactory
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
        }
        // Owners that do not implement HasDefaultViewModelProviderFactory get
        // CreationExtras.Empty.b instead.
        return CreationExtras.Empty.b
    }
}
