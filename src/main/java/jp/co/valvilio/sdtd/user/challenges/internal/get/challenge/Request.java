/*
 * Immutable request body for fetching a challenge, serialized by Moshi with the page id under
 * "pid" and tracking data under "rat".
 */
package jp.co.valvilio.sdtd.user.challenges.internal.get.challenge;

import com.squareup.moshi.Json;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

@Value
@Builder
public class Request {
    @Required
    @Json(name = "pid")
    @NonNull
    String pageId;

    /**
     * Optional: unlike pageId, it has no null check.
     */
    @Json(name = "rat")
    TrackingParams trackingParams;
}
