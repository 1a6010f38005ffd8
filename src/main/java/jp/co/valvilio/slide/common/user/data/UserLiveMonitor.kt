/*
 * Exposes a single check of whether the current user is an active point user.
 */
package jp.co.valvilio.slide.common.user.data

interface UserLiveMonitor {
	fun isPointUserActive(): Boolean
}
