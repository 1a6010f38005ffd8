/*
 * Contract for a collection that keeps its elements through WeakReference, with add, remove,
 * membership checks, removal by index, and iteration that hands an index and a reference to a
 * consumer.
 */
package com.valvilio.android.ads.runa.internal.application.fragment;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface WeakCollection<T> {

    @NotNull List<WeakReference<T>> getReferences();

    void removeAt(int index);

    void forEachReference(@NotNull String action, @NotNull Function2<? super Integer, ? super WeakReference<T>, Unit> consumer);

    void initialize(boolean keepReferenceAlive);

    boolean containsListener(T element);

    boolean add(T element);

    void remove(T element);

    /**
     * Default implementations.
     */
    public static final class DefaultImpls {
        /**
         * Calls {@link WeakCollection#initialize(boolean)}, using {@code true} when bit 0 of the mask is set.
         */
        public static void initialize(WeakCollection collection, boolean keepReferenceAlive, int mask, Object marker) {
            // A non-null marker rejects the call, so only a call with a null marker reaches
            // initialize(boolean).
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initialize");
            } else {
                // Only bit 0 is tested: mask 1 with false still passes true, while mask 2 with
                // false passes false.
                if ((mask & 1) != 0) {
                    keepReferenceAlive = true;
                }

                collection.initialize(keepReferenceAlive);
            }
        }
    }
}
