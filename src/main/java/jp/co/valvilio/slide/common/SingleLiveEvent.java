package jp.co.valvilio.slide.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.SingleEventObserver;

/**
 * Custom version of {@code MutableLiveData} that makes sure entities are only observed once
 *
 * @param <T> The entity type
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(
            @NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // Every observer is registered wrapped together with this instance, never directly as the
        // caller passed it.
        hasActiveObservers();

        super.observe(owner, new SingleEventObserver(this, observer));
    }

    @Override
    public void setValue(@Nullable T t) {
        // The flag is raised before dispatch, so observers notified synchronously by
        // super.setValue already see it set.
        pending.set(true);
        super.setValue(t);
    }
}
