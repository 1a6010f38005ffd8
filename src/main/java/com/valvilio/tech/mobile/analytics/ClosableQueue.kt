package com.valvilio.tech.mobile.analytics

/**
 * A persistent queue of event payloads that can be closed and reopened on next use.
 */
internal interface ClosableQueue<T> {
    fun add(data: T)

    /** The oldest entries, left in the queue until [drop] removes them. */
    fun take(): List<T>

    fun drop(limit: Int): Boolean

    fun size(): Int

    fun closeConnection()

    fun remove(count: Int): Boolean = drop(count)
}
