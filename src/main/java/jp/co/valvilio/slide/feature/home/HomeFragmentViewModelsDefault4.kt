/*
 * Feeds CreationExtras to a viewModels() delegate, deriving them from whichever store owner the
 * lazy value resolves to.
 */
package jp.co.valvilio.slide.feature.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the owner's default creation extras when it provides them, else empty extras.
class HomeFragmentViewModelsDefault4(
    val updatedValue: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The first read of value triggers the lazy resolution, and every later invoke reuses the
        // same owner.
        val owner = updatedValue.value
        // The safe type check turns an owner without a default factory into null, which leads to
        // CreationExtras.Empty below.
        val hasDefaultViewModelProviderFactory = if (owner is HasDefaultViewModelProviderFactory) owner else null
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
