/*
 * Returns the lazily resolved owner's default CreationExtras, or CreationExtras.Empty when it
 * lacks a default factory.
 */
package jp.co.valvilio.slide.feature.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val owner: Lazy<Any>) : () -> CreationExtras {
    /**
     * A non-ViewModelStoreOwner throws ClassCastException at the hard cast; only the as? cast
     * falls back to Empty.
     */
    override fun invoke(): CreationExtras =
        (owner.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
