/*
 * Turns a FragmentOwnerLambda into a ViewModelStoreOwner provider by invoking it, since Fragment
 * implements ViewModelStoreOwner.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerLambda(
    private val ownerProvider: FragmentOwnerLambda
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProvider()
    }
}
