/*
 * Builds an executor from Scheduler.factory with its default sizes, and serves as the initializer
 * of Scheduler's lazy pool.
 */
package com.valvilio.gap.ads.client.concurrent

import java.util.concurrent.ExecutorService

internal object DefaultExecutorFactory : () -> ExecutorService {
    override operator fun invoke(): ExecutorService {
        return Scheduler.factory()
    }
}
