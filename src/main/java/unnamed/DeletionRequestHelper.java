/*
 * Sets a null start on a measurement deletion request builder and returns the builder for
 * chaining.
 */
package unnamed;

import android.adservices.measurement.DeletionRequest;

public final class DeletionRequestHelper {
   public static DeletionRequest.Builder clearStart(DeletionRequest.Builder builder) {
      return builder.setStart(null);
   }
}
