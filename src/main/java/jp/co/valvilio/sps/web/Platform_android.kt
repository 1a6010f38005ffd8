/*
 * Builds a new AndroidPlatform on each call as this target's platform.
 */
package jp.co.valvilio.sps.web

fun getPlatform(): Platform = AndroidPlatform()
