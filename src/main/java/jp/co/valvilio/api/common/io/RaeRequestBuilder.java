package jp.co.valvilio.api.common.io;

import android.net.Uri;

import jp.co.valvilio.api.Config;

/**
 * Base implementation of a request builder that picks the staging or production domain unless a
 * custom domain is set. Requests define their static inner builder class by extending it.
 */
public abstract class RaeRequestBuilder<T> extends RequestBuilder<T> {

    @Override
    public Uri getDomain() {
        // A custom domain always takes precedence; only without one does Config.staging pick the
        // plain-HTTP staging host over the HTTPS production host.
        if (this.getCustomDomain() != null) {
            return this.getCustomDomain();
        }
        if (Config.useStagingServer) {
            return Uri.parse("http://staging.api.example");
        }
        return Uri.parse("https://api.example");
    }
}
