/*
 * Relays AndroidX fragment lifecycle events from a FragmentActivity's supportFragmentManager to
 * weakly held MessageSink listeners stored in a FragmentStateListenerListController. consume adds
 * a listener once and dispatch takes it out. register hooks this shared object into the support
 * fragment manager once per registered flag, and unregister unhooks it. Resume sends error, pause
 * sends warn and view destruction sends info, each with the fragment's class name, to every
 * listener still alive. Listeners that received info are then removed, and any exception is logged
 * through Track.error.
 */
package com.valvilio.android.ads.runa.internal.application.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.valvilio.android.ads.runa.track.Track

import java.lang.ref.WeakReference

/**
 * A single instance, so its listener list and registered flag are global to all activities that
 * register it.
 */
internal object XFragmentLifecycleObserver : SupportFragmentCallbacks(FragmentStateListenerListController()) {

    var registered = false

    /**
     * A listener already present gives false without a second copy. Otherwise the result is
     * whatever controller.add returns.
     */
    override fun consume(listener: MessageSink): Boolean {
        return when (controller.containsListener(listener)) {
            false -> controller.add(listener)
            else -> false
        }
    }

    override fun dispatch(listener: MessageSink) {
        controller.remove(listener)
    }

    override fun getReferences(): List<WeakReference<MessageSink>> {
        return super.getReferences()
    }

    /**
     * Only a normal return from the framework call resets the flag and gives true. An exception
     * gives false with the flag unchanged.
     */
    override fun unregister(activity: FragmentActivity): Boolean {
        return try {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
            registered = false
            true
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * registered becomes true before the framework call. Passing true includes child fragments
     * nested inside other fragments. Once the flag is set, any further call returns false.
     */
    override fun register(activity: FragmentActivity): Boolean {
        return when (registered) {
            false -> try {
                registered = true
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this@XFragmentLifecycleObserver, true)
                true
            } catch (ex: Exception) {
                false
            }
            else -> false
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
        try {
            fragment::class.java
            forEachReference("XFragmentLifecycleObserver|onFragmentResumed") { _, wListener ->
                wListener.get()?.error(fragment.javaClass.name)
            }
        } catch (ex: Exception) {
            Track.error(
                "",
                "",
                "XFragmentLifecycleObserver|onFragmentResumed",
                ex,
                "Fragment: " + fragment.javaClass.simpleName
            )
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
        try {
            fragment::class.java
            forEachReference("XFragmentLifecycleObserver|onFragmentPaused") { _, wListener ->
                wListener.get()?.warn(fragment.javaClass.name)
            }
        } catch (ex: Exception) {
            Track.error(
                "",
                "",
                "XFragmentLifecycleObserver|onFragmentPaused",
                ex,
                "Fragment: " + fragment.javaClass.simpleName
            )
        }
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {
        fragment::class.java
        if (super.getReferences().isNotEmpty()) {
            val localListeners = mutableListOf<MessageSink>()
            // Stays -1 unless a reference whose listener was collected is met. Later cleared
            // entries overwrite earlier ones, so at most one is removed per call.
            var invalidReferenceIndex = -1
            try {
                forEachReference("XFragmentLifecycleObserver|onFragmentViewDestroyed") { index, wListener ->
                    wListener.get()?.let {
                        it.info(fragment.javaClass.name)
                        localListeners.add(it)
                    } ?: run {
                        invalidReferenceIndex = index
                    }
                }
                // Remove invalid reference if exist
                if (-1 < invalidReferenceIndex) {
                    // Done before the removals below, since removing listeners shifts positions
                    // and would make this index stale.
                    removeAt(invalidReferenceIndex)
                }
                // Remove event listener
                for (fragmentStateListener in localListeners) {
                    // Removal waits until the loop ends so the walked list is not modified during
                    // iteration. After its view-destroyed notice, a listener receives no further
                    // events.
                    remove(fragmentStateListener)
                }
            } catch (ex: Exception) {
                Track.error(
                    "",
                    "",
                    "XFragmentLifecycleObserver|onFragmentViewDestroyed",
                    ex,
                    "Fragment: " + fragment.javaClass.simpleName
                )
            }
        }
    }
}
