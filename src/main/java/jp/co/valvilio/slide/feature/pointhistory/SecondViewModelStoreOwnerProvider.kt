/*
 * Calls the given SecondFragmentOwnerProvider and casts its result to ViewModelStoreOwner,
 * throwing ClassCastException otherwise.
 */
package jp.co.valvilio.slide.feature.pointhistory

import androidx.lifecycle.ViewModelStoreOwner

class SecondViewModelStoreOwnerProvider(private val provider: SecondFragmentOwnerProvider) : () -> Any {
    override fun invoke(): Any {
        return provider.invoke() as ViewModelStoreOwner
    }
}
