/*
 * Hands back the wrapped HomeFragment, typed as Any, on every invocation.
 */
package jp.co.valvilio.slide.feature.home

class HomeFragmentProvider(private val fragment: HomeFragment) : () -> Any {
    override fun invoke(): Any = fragment
}
