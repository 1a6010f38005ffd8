/*
 * Provides a shared, lazily built thread pool and the parts that make it. ThreadWorkQueue is both
 * the pool's queue and its rejection handler: an offer succeeds only while some worker waits for
 * work, so the executor starts threads up to the maximum before queuing. Once the maximum is
 * reached, rejected tasks are queued anyway. DefaultThreadFactory gives each factory a numbered
 * name prefix and keeps its threads non-daemon at normal priority.
 */
package com.valvilio.gap.ads.client.concurrent

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class Scheduler {
    companion object {
        val CPU_COUNT = Runtime.getRuntime().availableProcessors()
        /**
         * The maximum is at least 3: 8 processors give 9, while 1 processor gives max(3, 2) = 3.
         */
        val DEFAULT_MAX_POOL_SIZE = Math.max(3, CPU_COUNT + 1)

        private val threadPool by lazy(DefaultExecutorFactory)

        /**
         * Submission failures, including rejection after shutdown, are swallowed, and the task
         * then never runs.
         */
        fun execute(r: () -> Unit) {
            try {
                threadPool.execute(r)
            } catch (ignored: Exception) {
            }
        }


        fun factory(minPoolSize: Int = 0, maxPoolSize: Int = DEFAULT_MAX_POOL_SIZE): ExecutorService {
            val workQueue = ThreadWorkQueue()
            // With zero core threads, every worker exits after 60 idle seconds.
            return ThreadPoolExecutor(minPoolSize, maxPoolSize, 60, TimeUnit.SECONDS, workQueue, DefaultThreadFactory(), workQueue)
        }

        /**
         * Blocks up to the timeout for the task's result. On any failure, including a timeout or a
         * null unit, it returns Unit, and a timed-out task is not cancelled.
         */
        fun execute(task: FutureTask<*>, timeOut: Int, unit: TimeUnit?): Any? {
            return try {
                threadPool.execute(task)
                task.get(timeOut.toLong(), unit)
            } catch (ignored: Exception) {
                Unit
            }
        }
    }

    internal class DefaultThreadFactory(
            val threadName: String = "") : ThreadFactory {
        private val group: ThreadGroup
        private val threadNumber = AtomicInteger(1)
        /**
         * Computed on the first newThread call, so a factory takes one pool number, and only if it
         * ever creates a thread.
         */
        private val namePrefix by lazy(ThreadNamePrefixLambda(this))

        init {
            val s = System.getSecurityManager()
            group = (if (s != null) s.threadGroup else null) ?: Thread.currentThread().threadGroup!!
        }

        override fun newThread(r: Runnable): Thread {
            val t = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0)
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset here.
            if (t.isDaemon)
                t.isDaemon = false
            if (t.priority != Thread.NORM_PRIORITY)
                t.priority = Thread.NORM_PRIORITY
            return t
        }

        companion object {
            val poolNumber = AtomicInteger(1)
        }
    }

    internal class ThreadWorkQueue(private val delegate: BlockingQueue<Runnable> = LinkedBlockingQueue())
        : BlockingQueue<Runnable> by delegate, RejectedExecutionHandler {
        /**
         * Counts the workers currently blocked in take or poll.
         */
        private val idleThreads = AtomicInteger(0)

        override fun offer(runnable: Runnable): Boolean {
            if (idleThreads.get() == 0) // If there are no idle threads waiting for work, don't offer it to the queue.
                return false
            else
                return delegate.offer(runnable)
        }

        @Throws(InterruptedException::class)
        override fun take(): Runnable {
            // The count is raised before blocking and lowered in finally, so interrupts and poll
            // timeouts leave it correct.
            idleThreads.incrementAndGet()
            try {
                return delegate.take()
            } finally {
                idleThreads.decrementAndGet()
            }
        }

        @Throws(InterruptedException::class)
        override fun poll(timeout: Long, unit: TimeUnit): Runnable? {
            idleThreads.incrementAndGet()
            try {
                return delegate.poll(timeout, unit)
            } finally {
                idleThreads.decrementAndGet()
            }
        }

        /**
         * Reached when offer was refused and the pool is at its maximum size. Unless the executor
         * is shut down, the task is queued until a busy worker is free to take it.
         */
        override fun rejectedExecution(r: Runnable, executor: ThreadPoolExecutor) {
            if (executor.isShutdown) {
                throw RejectedExecutionException("Task " + r + " rejected from " + executor)
            }

            // Fall back to a non-blocking offer to the queue.
            delegate.offer(r)
        }

    }
}
