package com.valvilio.tech.mobile.analytics

/**
 * How long, in seconds, events are batched before they are delivered.
 */
abstract class SchedulingStrategy {
    abstract fun getDelay(): Int
}
