/*
 * Names where a tracking event goes: log, Firebase, RAT or all of them.
 */
package jp.co.valvilio.slide.service.tracking

enum class TrackingTarget {
    LOG, FIREBASE, RAT, ALL
}
