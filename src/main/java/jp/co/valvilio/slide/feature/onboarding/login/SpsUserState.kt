/*
 * Lists the three user states that UserStatusToSpsUserState maps API statuses onto.
 */
package jp.co.valvilio.slide.feature.onboarding.login

enum class SpsUserState {
    LOGGED_OUT_GUEST_USER,
    LOGGED_IN_GUEST_USER,
    POINT_USER
}
