package jp.co.valvilio.api.common.io;

import android.net.Uri;

/**
 * Request implementations define an inner static Builder class that extends this class.
 * @param <T> the type of the builder
 */
public abstract class RequestBuilder<T> {
    /**
     * Null means no override, so getDomain implementations fall back to their own default domain.
     */
    public Uri getCustomDomain() {
        return null;
    }

    public abstract Uri getDomain();
}
