package jp.co.valvilio.api.sps.slide.logging.response;

import com.google.gson.annotations.SerializedName;

/**
 * News logging result.
 */
public class SlideNewsLoggingResult {
    /**
     * JSON key: is counting occur.
     */
    @SerializedName("status")
    private boolean countingOccur;

    /**
     * JSON key: is point occur.
     */
    @SerializedName("pointOccur")
    private boolean pointOccur;

    /**
     * JSON key: earned point.
     */
    @SerializedName("earnedPoint")
    private int earnedPoints;

    /**
     * Returns true if counting occur.
     *
     * @return true if counting occur
     */
    public boolean isCountingOccur() {
        // Backed by the JSON key "status", not "countingOccur". A missing key leaves it false.
        return countingOccur;
    }

    /**
     * Returns true if point occur.
     *
     * @return true if point occur
     */
    public boolean isPointOccur() {
        return pointOccur;
    }

    /**
     * Returns earned point.
     *
     * @return earned point
     */
    public int getEarnedPoints() {
        // Filled from the JSON key "earnedPoint" and stays 0 when that key is absent.
        return earnedPoints;
    }
}
