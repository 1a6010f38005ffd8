package jp.co.valvilio.api.sps.slide.logging.response;

import com.google.gson.annotations.SerializedName;

/**
 * News logging response.
 */
public class SlideNewsLoggingResponse {
    /**
     * JSON key.
     */
    @SerializedName("results")
    SlideNewsLoggingResult results;


    /**
     * Returns true if counting occur.
     *
     * @return true if counting occur
     */
    public boolean isCountingOccur() {
        // Each getter here delegates to results. If the response had no "results" object, they
        // throw NullPointerException.
        return results.isCountingOccur();
    }

    /**
     * Returns true if point occur.
     *
     * @return true if point occur
     */
    public boolean isPointOccur() {
        return results.isPointOccur();
    }

    /**
     * Returns earned point.
     *
     * @return earned point
     */
    public int getEarnedPoints() {
        return results.getEarnedPoints();
    }
}
