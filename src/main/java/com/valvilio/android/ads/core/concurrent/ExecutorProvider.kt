/*
 * Serves as the lazy initializer for Scheduler's pool, using factory defaults.
 */
package com.valvilio.android.ads.core.concurrent

import java.util.concurrent.ExecutorService

internal object ExecutorProvider : () -> ExecutorService {

    override fun invoke(): ExecutorService {
        return Scheduler.factory()
    }
}
