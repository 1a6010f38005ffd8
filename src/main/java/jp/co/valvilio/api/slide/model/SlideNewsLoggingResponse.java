/*
 * Exposes the earned points and two boolean flags of a news logging response by handing each
 * getter on to results, which must be non-null.
 */
package jp.co.valvilio.api.slide.model;

import com.google.gson.annotations.SerializedName;

public class SlideNewsLoggingResponse {

    @SerializedName("results")
    public SlideNewsLoggingResult results;

    public int getEarnedPoints() {
        return results.getEarnedPoints();
    }

    public boolean isCountingOccur() {
        return results.isCountingOccur();
    }

    public boolean isPointOccur() {
        return results.isPointOccur();
    }
}
