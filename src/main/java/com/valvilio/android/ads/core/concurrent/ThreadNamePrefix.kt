package com.valvilio.android.ads.core.concurrent

/**
 * Simple factory to give the thread name prefix
 */
internal class ThreadNamePrefix(
    private val factory: Scheduler.DefaultThreadFactory
) : () -> String {

    /**
     * With threadName "ads" and poolNumber 2 this gives "RunaSDK-ads-Pool-2-Thread-", and the
     * first thread becomes "RunaSDK-ads-Pool-2-Thread-1".
     */
    override fun invoke(): String {
        return "RunaSDK-" + factory.threadName +
                "-Pool-" +
                Scheduler.DefaultThreadFactory.poolNumber.andIncrement +
                "-Thread-"
    }
}
