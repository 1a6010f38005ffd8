/*
 * Clears a DeletionRequest builder's end bound by setting it to null.
 */
package unnamed;

import android.adservices.measurement.DeletionRequest;

public final class DeletionRequestHelper2 {
    public static DeletionRequest.Builder clearEnd(DeletionRequest.Builder builder) {
        return builder.setEnd(null);
    }
}
