package jp.co.valvilio.slide.service.tracking

/**
 * Maps a numeric ad id to its tracking payload, or an empty string if there is none.
 */
fun getTrackingPayload(originalAdId: Long): String = when {
    // Checked first, so any id whose decimal form starts with 5, such as 5_000_000_123, gets this
    // payload before the exact matches below.
    originalAdId.toString().startsWith("5") -> "eyJ0eSI6InJ1bmEifQ"
    originalAdId == 4_000_000_000L -> "eyJ0eSI6ImNsaWVudC1ldmVudCIsImlkIjoiNDAwMDAwMDAwMCJ9"
    originalAdId == 4_100_000_000L -> "eyJ0eSI6ImNsaWVudC1ldmVudCIsImlkIjoiNDEwMDAwMDAwMCJ9"
    originalAdId == 4_200_000_000L -> "eyJ0eSI6ImNsaWVudC1ldmVudCIsImlkIjoiNDIwMDAwMDAwMCJ9"
    originalAdId == 4_300_000_000L -> "eyJ0eSI6ImNsaWVudC1ldmVudCIsImlkIjoiNDMwMDAwMDAwMCJ9"
    originalAdId == 4_300_000_001L -> "eyJ0eSI6ImNsaWVudC1ldmVudCIsImlkIjoiNDMwMDAwMDAwMSJ9"
    originalAdId == 4_300_000_002L -> "eyJ0eSI6ImNsaWVudC1ldmVudCIsImlkIjoiNDMwMDAwMDAwMiJ9"
    originalAdId == 4_300_000_003L -> "eyJ0eSI6ImNsaWVudC1ldmVudCIsImlkIjoiNDMwMDAwMDAwMyJ9"

    else -> ""
}
