/*
 * Resolves the lazy owner, which must be a ViewModelStoreOwner, and returns its ViewModelStore.
 */
package jp.co.valvilio.slide.feature.pointhistory

import androidx.lifecycle.ViewModelStoreOwner

class ThirdViewModelStoreProvider(private val owner: Lazy<*>) : () -> Any {
    override fun invoke(): Any {
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
