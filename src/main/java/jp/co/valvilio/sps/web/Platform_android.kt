package jp.co.valvilio.sps.web

/**
 * Returns a new instance on every call.
 */
actual fun getPlatform(): Platform = AndroidPlatform()
