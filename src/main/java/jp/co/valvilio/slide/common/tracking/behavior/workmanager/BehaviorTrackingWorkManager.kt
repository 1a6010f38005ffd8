/*
 * Declares the contract for scheduling behavior-event batch sends as periodic or one-time work,
 * and for storing and reading when the latest batch went out.
 */
package jp.co.valvilio.slide.common.tracking.behavior.workmanager

import kotlinx.datetime.LocalDateTime

/**
 * Responsible for enqueueing work onto WorkManager.
 */
interface BehaviorTrackingWorkManager {
    fun cancelPeriodicWork()
    suspend fun getLatestBatchSentTimeString(): String?
    fun schedulePeriodicBatches(periodSeconds: Long)
    fun enqueueOneTimeBatch()
    suspend fun setLatestBatchSentTime(time: LocalDateTime)
    fun isOneTimeWorkPending(): Boolean
}
