/*
 * Declares accessors that hand out the behavior tracking service and the use case that sends
 * batches of behavior events.
 */
package jp.co.valvilio.slide.common.tracking.behavior

import jp.co.valvilio.slide.common.tracking.behavior.workmanager.SendBehaviorEventBatchUseCase

interface GenericBehaviorTrackingEntryPoint {
    fun getTrackingService(): GenericBehaviorTrackingService
    fun getSendBehaviorEventBatchUseCase(): SendBehaviorEventBatchUseCase
}
