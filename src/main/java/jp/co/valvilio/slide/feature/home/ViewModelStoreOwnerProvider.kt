/*
 * Casts the wrapped provider's HomeFragment to ViewModelStoreOwner, throwing ClassCastException if
 * it isn't one.
 */
package jp.co.valvilio.slide.feature.home

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: HomeFragmentOwnerProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider.invoke() as ViewModelStoreOwner
}
