package com.valvilio.android.ads.core.concurrent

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

/**
 * A thread/executor scheduler to perform threading tasks
 */
internal class Scheduler {

    internal companion object {
        val CPU_COUNT = Runtime.getRuntime().availableProcessors()
        /**
         * At least 3 threads even on small devices: 1 CPU gives 3, 4 CPUs give 5.
         */
        val DEFAULT_MAX_POOL_SIZE = Math.max(3, CPU_COUNT + 1)

        /**
         * ExecutorService (ThreadPool) implementation
         */
        private val threadPool: ExecutorService by lazy(ExecutorProvider)

        /**
         * Execute the [FutureTask] with worker thread pool executor
         * and wait for its result with the given timeout
         *
         * @return The task result, or [Unit] when it failed or timed out
         */
        fun execute(task: FutureTask<*>, timeOut: Int, unit: TimeUnit?): Any? {
            // A timeout, a failure inside the task and a rejected submission all fall through to
            // Unit, so callers cannot tell them from a task whose own result is Unit.
            try {
                threadPool.execute(task)
                // Blocks the calling thread for up to timeOut in unit while the pool runs the
                // task.
                return task.get(timeOut.toLong(), unit)
            } catch (e: Exception) {

            }

            return Unit
        }

        /**
         * Execute the task with worker thread pool executor
         * @param r The work to execute
         */
        fun execute(r: () -> Unit) {
            try {
                // A rejected submission is swallowed and the work does not run.
                threadPool.execute(r)
            } catch (e: Exception) {

            }
        }

        /**
         * Creates the Executor instance
         */
        fun factory(
            minPoolSize: Int = 0, maxPoolSize: Int = DEFAULT_MAX_POOL_SIZE
        ): ExecutorService {

            // The same object is both the work queue and the rejection handler, so tasks that
            // overflow the pool at max size land back in this queue.
            val queue = ThreadWorkQueue()
            return ThreadPoolExecutor(
                minPoolSize, maxPoolSize, 60, TimeUnit.SECONDS, queue,
                DefaultThreadFactory(), queue
            )
        }
    }

    /**
     * Thread factory implementation to supply thread for executor
     *
     * @param threadName The name of the pool
     */
    internal class DefaultThreadFactory(

        internal val threadName: String = ""

    ) : ThreadFactory {

        private val threadNumber = AtomicInteger(1)
        /**
         * Computed on the first thread only, so poolNumber moves once per factory that creates a
         * thread.
         */
        private val namePrefix: String by lazy(ThreadNamePrefix(this))

        private val group: ThreadGroup

        init {
            val securityManager = System.getSecurityManager()
            // Uses the security manager's group when one is installed, else the group of the
            // thread creating the factory.
            group = securityManager?.threadGroup
                ?: Thread.currentThread().threadGroup!!
        }

        override fun newThread(r: Runnable): Thread {

            val thread = Thread(
                group, r, namePrefix + threadNumber.andIncrement, 0
            )

            // New threads inherit daemon state and priority from the creating thread, so both are
            // reset.
            if (thread.isDaemon) {
                thread.isDaemon = false
            }

            if (thread.priority != Thread.NORM_PRIORITY) {
                thread.priority = Thread.NORM_PRIORITY
            }

            return thread
        }

        /**
         * Counter used to number the created pools
         */
        companion object {

            val poolNumber: AtomicInteger = AtomicInteger(1)
        }
    }

    /**
     * [BlockingQueue] implementation to supply as Worker queue
     * to the Executor, it's just a wrapper that delegates queue methods
     * to [delegate] instance
     */
    internal class ThreadWorkQueue(
        private val delegate: BlockingQueue<Runnable> = LinkedBlockingQueue()
    ) : BlockingQueue<Runnable> by delegate, RejectedExecutionHandler {

        /**
         * We maintain a count of idle threads so that we know
         * whether or not to increase the thread pool size when additional tasks are
         * scheduled
         */
        private val idleThreads = AtomicInteger(0)

        /**
         * A thread blocked here counts as idle until it gets a task.
         */
        override fun take(): Runnable {
            idleThreads.incrementAndGet()
            try {
                return delegate.take()
            } finally {
                idleThreads.decrementAndGet()
            }
        }

        /**
         * Returning false makes ThreadPoolExecutor start a new worker up to maxPoolSize, because
         * the core size is 0 by default.
         */
        override fun offer(runnable: Runnable): Boolean {
            // If we had an idle thread, let it do work, otherwise force
            // ThreadPoolExecutor to create new thread
            return if (idleThreads.get() != 0) {
                delegate.offer(runnable)
            } else false
        }

        override fun poll(timeout: Long, unit: TimeUnit): Runnable? {
            idleThreads.incrementAndGet()
            try {
                return delegate.poll(timeout, unit)
            } finally {
                idleThreads.decrementAndGet()
            }
        }

        /**
         * When the pool is shut down the task is refused, otherwise it waits in the queue rather
         * than being dropped.
         */
        override fun rejectedExecution(r: Runnable, executor: ThreadPoolExecutor) {

            // Reached when no thread is idle and the pool is already at its max size
            if (executor.isShutdown) {
                throw RejectedExecutionException("Task $r rejected from $executor")
            } else {
                // Queue the task for one of the running threads
                delegate.offer(r)
            }
        }
    }

}
