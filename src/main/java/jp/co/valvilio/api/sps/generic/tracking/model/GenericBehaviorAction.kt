package jp.co.valvilio.api.sps.generic.tracking.model

/**
 * Whole seconds, truncated by integer division (12_345 ms gives 12), read fresh on every access.
 */
internal val epochSeconds get() = System.currentTimeMillis() / 1000
