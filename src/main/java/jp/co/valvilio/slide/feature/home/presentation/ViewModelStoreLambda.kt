/*
 * Returns the view model store of a lazily held owner, casting on each call and throwing if it
 * isn't a ViewModelStoreOwner.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(
    private val ownerLazy: Lazy<*>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerLazy.value as ViewModelStoreOwner).viewModelStore
    }
}
