/*
 * Clears the pending pop-up flag, rechecks home pop-ups, then requests an in-app review.
 */
package jp.co.valvilio.slide

internal fun MainActivity.afterDismissingFragment() {
    popUpsPending = false
    checkHomePopUps(false)
    requestInAppReview()
}
