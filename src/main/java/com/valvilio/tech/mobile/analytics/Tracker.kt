package com.valvilio.tech.mobile.analytics

/**
 * Abstraction for an analytics tracker.
 */
interface Tracker {
    /**
     * Method to track an event.
     *
     * @param event: an event being tracked
     * @param metaData: meta data for the event
     */
    fun track(event: Event, metaData: MetaData): Boolean
}
