package com.valvilio.android.ads.core.lang

/**
 * A companion base that makes one instance of T, on first use, with the given creator.
 */
open class SingletonHolder<T>(creator: () -> T) {
    private val instance: T by lazy(creator)

    fun instance(): T = instance
}
