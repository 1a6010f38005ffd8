package com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse;

import org.jetbrains.annotations.Nullable;

/**
 * Interface to represent a bid transaction. Adds a bid additionally to base definition of {@link ValueHolder}.
 * @param <R> Response class.
 */
public interface BidHolder<R, R2> extends ValueHolder<R> {

    /**
     * Returns set bid value.
     * @return Set bid. Might be null.
     */
    @Nullable
    R2 getBid();

    /**
     * Returns accepted status of the bid.
     * @return True if bid is accepted. Otherwise false.
     */
    boolean isAccepted();

    /**
     * Returns rejection status of the bid.
     * @return True if bid is rejected. Otherwise false.
     */
    boolean isRejected();

}
