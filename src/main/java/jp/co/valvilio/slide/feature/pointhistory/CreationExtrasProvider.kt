/*
 * Resolves the lazy owner on each call and returns its default creation extras, or
 * CreationExtras.Empty when it offers no default factory.
 */
package jp.co.valvilio.slide.feature.pointhistory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val owner: Lazy<*>) : () -> Any {
    override fun invoke(): Any {
        // The lazy value must be a ViewModelStoreOwner; anything else throws ClassCastException
        // here.
        return (owner.value as ViewModelStoreOwner)
            .let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty }
    }
}
