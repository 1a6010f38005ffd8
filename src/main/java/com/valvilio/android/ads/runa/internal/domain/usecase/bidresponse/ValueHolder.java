package com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse;

/**
 * Generic class to generalize different data transactions. Currently represents a bid transaction.
 * @param <R> Response class.
 */
public interface ValueHolder<R> {

    /**
     * Returns HTTP response of the transaction.
     * @return HTTP response of the transaction.
     */
    R getValue();

    /**
     * Set the value
     * @param value Response to set.
     */
    void setValue(R value);

    /**
     * Returns validity of the transaction.
     * @return True if the transaction is valid. Otherwise false.
     */
    boolean isValid();

    /**
     * Returns status code of the bid request.
     * @return Status code of the bid request.
     */
    int getStatusCode();

}
