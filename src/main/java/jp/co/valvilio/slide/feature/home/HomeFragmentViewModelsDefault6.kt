package jp.co.valvilio.slide.feature.home

// Supplies the fragment itself as the producer for a viewModels() delegate.
class HomeFragmentViewModelsDefault6(
    val value: HomeFragment
) : () -> HomeFragment {

    override fun invoke(): HomeFragment {
        // Returns the same fragment instance that was captured at construction.
        return value
    }
}
