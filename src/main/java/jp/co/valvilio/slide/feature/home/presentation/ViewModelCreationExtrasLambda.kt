/*
 * Supplies creation extras by resolving a lazily held owner on each call. It falls back to empty
 * extras when the owner has no default factory.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasLambda(
    private val ownerLazy: Lazy<*>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading value starts the lazy on first use. The cast throws ClassCastException if the
        // value is not a ViewModelStoreOwner.
        val owner = ownerLazy.value as ViewModelStoreOwner
        return owner.let {
            if (it is HasDefaultViewModelProviderFactory) {
                it.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
