/*
 * Returns a new, unconfigured GetTopicsRequest builder on each call.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;

public final class TopicsRequestFactory {
    public static GetTopicsRequest.Builder newBuilder() {
        return new GetTopicsRequest.Builder();
    }
}
