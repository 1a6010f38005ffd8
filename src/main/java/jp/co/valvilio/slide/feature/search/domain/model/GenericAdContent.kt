/*
 * Shared fields for ad items: an ad id, an optional server tracking value and a start and expiry
 * time.
 */
package jp.co.valvilio.slide.feature.search.domain.model

import kotlinx.datetime.LocalDateTime

interface GenericAdContent {
    val adId: String
    val genericServerTracking: String?
    val contentStartTime: LocalDateTime
    val contentExpiryTime: LocalDateTime
}
