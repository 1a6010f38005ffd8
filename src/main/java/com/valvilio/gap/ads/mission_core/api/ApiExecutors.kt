/*
 * Holds one shared single-thread executor, so every task submitted to it runs one at a time, in
 * submission order.
 */
package com.valvilio.gap.ads.mission_core.api

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ApiExecutors {

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
}
