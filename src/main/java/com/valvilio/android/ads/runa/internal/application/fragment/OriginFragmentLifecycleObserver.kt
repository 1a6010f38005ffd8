/*
 * Forwards framework android.app fragment lifecycle events to MessageSink listeners that a
 * FragmentStateListenerListController holds as weak references. Listeners join through consume and
 * leave through dispatch. register attaches this single object to an activity's fragmentManager,
 * with the registered flag blocking a second attach, and unregister detaches it. On resume each
 * live listener gets error with the fragment's class name, on pause warn, and on view destruction
 * info, after which those listeners are removed. Exceptions inside the callbacks are reported
 * through Track.error and do not reach the FragmentManager.
 */
package com.valvilio.android.ads.runa.internal.application.fragment

import android.app.Activity
import android.app.Fragment
import android.app.FragmentManager

import com.valvilio.android.ads.runa.track.Track

import java.lang.ref.WeakReference


/**
 * Being an object, one listener list and one registered flag are shared by every activity this is
 * attached to.
 */
internal object OriginFragmentLifecycleObserver : ActivityFragmentCallbacks(FragmentStateListenerListController()) {

    var registered = false

    /**
     * Returns true only when the listener was absent and controller.add reports success, so the
     * same listener is never stored twice.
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
     * The flag is cleared only when the framework call returns normally; if it throws, the flag
     * keeps its value and false is returned.
     */
    override fun unregister(activity: Activity): Boolean {
        return try {
            activity.fragmentManager.unregisterFragmentLifecycleCallbacks(this)
            registered = false
            true
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * The flag is set before the framework call. The second argument true also delivers callbacks
     * for nested child fragments. While the flag is true, later calls return false and leave the
     * new activity untouched.
     */
    override fun register(activity: Activity): Boolean {
        return when (registered) {
            false -> try {
                registered = true
                activity.fragmentManager.registerFragmentLifecycleCallbacks(this@OriginFragmentLifecycleObserver, true)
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
            forEachReference("OriginFragmentLifecycleObserver|onFragmentResumed") { _, wListener ->
                wListener.get()?.error(fragment.javaClass.name)
            }
        } catch (ex: Exception) {
            Track.error(
                "",
                "",
                "OriginFragmentLifecycleObserver|onFragmentResumed",
                ex,
                "Fragment: " + fragment.javaClass.simpleName
            )
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
        try {
            fragment::class.java
            forEachReference("OriginFragmentLifecycleObserver|onFragmentPaused") { _, wListener ->
                wListener.get()?.warn(fragment.javaClass.name)
            }
        } catch (ex: Exception) {
            Track.error(
                "",
                "",
                "OriginFragmentLifecycleObserver|onFragmentPaused",
                ex,
                "Fragment: " + fragment.javaClass.simpleName
            )
        }
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {
        fragment::class.java
        if (super.getReferences().isNotEmpty()) {
            val localListeners = mutableListOf<MessageSink>()
            // Each cleared reference overwrites this value, so with several cleared entries only
            // the last index seen is kept; -1 means none.
            var invalidReferenceIndex = -1
            try {
                forEachReference("OriginFragmentLifecycleObserver|onFragmentViewDestroyed") { index, wListener ->
                    wListener.get()?.let {
                        it.info(fragment.javaClass.name)
                        localListeners.add(it)
                    } ?: run {
                        invalidReferenceIndex = index
                    }
                }
                // Remove invalid reference if exist
                if (-1 < invalidReferenceIndex) {
                    // Removing by index comes before the listener removals below, because those
                    // would shift positions and the stored index would then point at another
                    // entry.
                    removeAt(invalidReferenceIndex)
                }
                // Remove event listener
                for (fragmentStateListener in localListeners) {
                    // Listeners are dropped after the walk rather than during it, so the list is
                    // not changed mid-iteration. Each listener gets at most one view-destroyed
                    // notice and then stops receiving events.
                    remove(fragmentStateListener)
                }
            } catch (ex: Exception) {
                Track.error(
                    "",
                    "",
                    "OriginFragmentLifecycleObserver|onFragmentViewDestroyed",
                    ex,
                    "Fragment: " + fragment.javaClass.simpleName
                )
            }
        }
    }
}
