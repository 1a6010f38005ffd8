package com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse;

import org.jetbrains.annotations.Nullable;

/**
 * Interface to represent a bid transaction.
 * @param <R> Response class.
 */
public interface BidArrayHolder<R, R2> extends ValueHolder<R> {

    /**
     * Returns set bid value.
     * @return Set bid. Might be null.
     */
    @Nullable
    R2 getBids();

}
