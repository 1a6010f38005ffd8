/*
 * Holds a news logging reply that Gson fills from JSON: two flags and an earned point count,
 * exposed through getters only.
 */
package jp.co.valvilio.api.slide.model;

import com.google.gson.annotations.SerializedName;

public class SlideNewsLoggingResult {

    /**
     * The JSON key "status" maps to this field.
     */
    @SerializedName("status")
    private boolean countingOccur;

    @SerializedName("pointOccur")
    private boolean pointOccur;

    @SerializedName("earnedPoint")
    private int earnedPoints;

    public int getEarnedPoints() {
        return earnedPoints;
    }

    public boolean isCountingOccur() {
        return countingOccur;
    }

    public boolean isPointOccur() {
        return pointOccur;
    }

}
