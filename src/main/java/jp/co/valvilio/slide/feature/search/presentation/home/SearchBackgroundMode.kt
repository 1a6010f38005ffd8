/*
 * Lists the search home background choices; only HeroImage carries data, an image URL.
 */
package jp.co.valvilio.slide.feature.search.presentation.home

sealed class SearchBackgroundMode {
    data object Tutorial : SearchBackgroundMode()
    data object PlainBackground : SearchBackgroundMode()
    class HeroImage(val imageUrl: String) : SearchBackgroundMode()
}
