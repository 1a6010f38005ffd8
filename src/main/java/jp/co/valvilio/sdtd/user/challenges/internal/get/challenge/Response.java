/*
 * Immutable challenge reply read by Moshi, holding a numeric challenge type from "ctype" and a
 * sealed envelope string from "cid".
 */
package jp.co.valvilio.sdtd.user.challenges.internal.get.challenge;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Enveloped;
import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

@Value
@Keep
@Builder
@Enveloped
public class Response {
    /**
     * Building a Response through the builder with either field null throws NullPointerException.
     */
    @Required
    @Json(name = "ctype")
    @NonNull
    Integer type;

    @Required
    @Json(name = "cid")
    @NonNull
    String sealedEnvelope;
}
