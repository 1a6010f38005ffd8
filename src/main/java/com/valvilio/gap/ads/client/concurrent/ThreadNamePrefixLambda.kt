/*
 * Builds a thread-name prefix from the factory's threadName and a newly drawn shared pool number.
 * With threadName "io", this gives "RunaSDK-io-Pool-1-Thread-" for the first pool.
 */
package com.valvilio.gap.ads.client.concurrent

internal class ThreadNamePrefixLambda(private val factory: Scheduler.DefaultThreadFactory): () -> String {
    override fun invoke(): String {
        return "RunaSDK-${factory.threadName}-Pool-${Scheduler.DefaultThreadFactory.poolNumber.getAndIncrement()}-Thread-"
    }
}
