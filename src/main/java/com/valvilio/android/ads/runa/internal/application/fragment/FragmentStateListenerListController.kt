/*
 * Holds weak references to MessageSink listeners in a synchronized list, so listeners can be
 * collected while still listed. forEachReference walks the list under its lock and logs a
 * NullPointerException from any single notifier call without stopping. initialize swaps the
 * backing list for the shared store's list, resetting the store first when enabled, so lists
 * returned earlier by getReferences stop reflecting later changes.
 */
package com.valvilio.android.ads.runa.internal.application.fragment

import com.valvilio.android.ads.runa.internal.di.DependencyContainer
import com.valvilio.android.ads.runa.internal.util.containsReference
import com.valvilio.android.ads.runa.internal.util.removeReference
import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference
import java.util.Collections

internal class FragmentStateListenerListController : WeakCollection<MessageSink> {
    /**
     * A var because initialize replaces it with the store's list.
     */
    private var listenerList = Collections.synchronizedList(ArrayList<WeakReference<MessageSink>>())

    override fun add(target: MessageSink) = listenerList.add(WeakReference(target))

    override fun getReferences(): List<WeakReference<MessageSink>> = listenerList

    override fun initialize(enabled: Boolean) {
        if (enabled) DependencyContainer.StateListenerStore.reset()
        listenerList = DependencyContainer.StateListenerStore.stateListeners
    }

    /**
     * The empty check skips locking; inside the lock only NullPointerException is caught per
     * entry, so any other exception escapes and ends the loop.
     */
    override fun forEachReference(
        errorTag: String,
        notifier: (index: Int, WeakReference<MessageSink>) -> Unit
    ) {
        if (listenerList.isEmpty()) return
        synchronized(listenerList) {
            listenerList.forEachIndexed { index, listener ->
                try {
                    notifier(index, listener)
                } catch (e: NullPointerException) {
                    Track.error(
                        "",
                        "",
                        "FragmentStateListenerListController|notify",
                        e,
                        "NullPointerException"
                    )
                }
            }
        }
    }

    /**
     * Index-based, so indexes from forEachReference hold only while the list has not changed.
     */
    override fun removeAt(index: Int) {
        listenerList.removeAt(index)
    }

    override fun containsListener(target: MessageSink) = listenerList.containsReference(target)

    override fun remove(target: MessageSink) {
        listenerList.removeReference(target)
    }
}
