package com.valvilio.android.ads.runa.internal.domain.usecase.adaction

/**
 * Watches registered targets on a worker thread: every [observe] round asks each target whether
 * it [AdActionCallback.shouldValidate] (e.g. is on screen) and reports the answer to it.
 */
interface ObserverUseCase<T> {
    fun registerTarget(target: AdActionCallback<T>): Boolean
    fun unregisterTarget(target: AdActionCallback<T>)
    fun observe()
    fun setObservationDelay(delay: Long)
    fun isActive(): Boolean

    /** A target of an [ObserverUseCase]. */
    interface AdActionCallback<T> {
        fun currentState(): ObservableState
        fun isAvailable(): Boolean
        fun isRunning(): Boolean
        fun shouldValidate(): Boolean
        fun onValueChanged(data: T)
        fun onError(error: Throwable)

        enum class ObservableState { SUSPEND, RUNNING }
    }
}
