package jp.co.valvilio.slide.feature.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

// Resolves the ViewModelStoreOwner for a viewModels() delegate of HomeFragment.
class HomeFragmentViewModelsDefault2(
    val value: () -> Fragment
) : () -> ViewModelStoreOwner {

    /**
     * Calls the producer on every invoke, so the owner is never cached here.
     */
    override fun invoke(): ViewModelStoreOwner {
        return value.invoke()
    }
}
