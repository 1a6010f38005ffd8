/*
 * Immutable proof-of-work parameters mapped from the JSON keys "mask", "key" and "seed", all
 * required and non-null, with the seed held as a boxed 64-bit number.
 */
package jp.co.valvilio.sdtd.user.challenges.internal.get.parameters;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

@Value
@Builder
@Keep
public class ProofOfWorkParams {
    @Required
    @Json(name = "mask")
    @NonNull
    String mask;

    @Required
    @Json(name = "key")
    @NonNull
    String key;

    @Required
    @Json(name = "seed")
    @NonNull
    Long seed;
}
