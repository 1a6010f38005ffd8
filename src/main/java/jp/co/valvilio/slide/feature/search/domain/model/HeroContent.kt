/*
 * Marks content that exposes an image URL as a string.
 */
package jp.co.valvilio.slide.feature.search.domain.model

interface HeroContent {
    val imageUrl: String
}
