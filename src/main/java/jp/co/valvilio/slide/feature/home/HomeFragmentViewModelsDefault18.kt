package jp.co.valvilio.slide.feature.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the ViewModelStore of the lazily resolved owner.
class HomeFragmentViewModelsDefault18(
    val updatedValue: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Reading the lazy value resolves the owner on the first call only.
        return updatedValue.value.viewModelStore
    }
}
