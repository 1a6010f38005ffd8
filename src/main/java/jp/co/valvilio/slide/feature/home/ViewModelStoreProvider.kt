/*
 * Resolves the lazy owner on first use, casts it to ViewModelStoreOwner and returns its
 * ViewModelStore.
 */
package jp.co.valvilio.slide.feature.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val owner: Lazy<Any>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (owner.value as ViewModelStoreOwner).viewModelStore
}
