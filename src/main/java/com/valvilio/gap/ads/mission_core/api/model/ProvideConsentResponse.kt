/*
 * Pairs a required success flag with an optional error text.
 */
package com.valvilio.gap.ads.mission_core.api.model

data class ProvideConsentResponse (
    val success: Boolean,
    val error: String?
)
