package jp.co.valvilio.slide.feature.home

import androidx.lifecycle.ViewModelStoreOwner

// Resolves the ViewModelStoreOwner for a viewModels() delegate of HomeFragment.
class HomeFragmentViewModelsDefault17(
    val value: HomeFragmentViewModelsDefault16
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // The owner is the fragment itself, so ViewModels are scoped to it.
        return value.invoke()
    }
}
