package com.valvilio.android.ads.runa.internal.presentation.view

/**
 * A view whose load result can be observed: the observer gets the loaded view, or the failure.
 */
interface ViewObservable<R> {
    interface ViewObserver<R> {

        fun onChanged(result: Result<R>)
    }

    fun addObserver(observer: ViewObserver<R>)

}
