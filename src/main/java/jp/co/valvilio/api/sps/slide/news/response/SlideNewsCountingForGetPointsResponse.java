/*
 * Maps the "count" and "readNumToPoint" fields of the JSON "results" object into a nested holder.
 * The outer getters only delegate to it, so they throw NullPointerException if the response had no
 * "results" object.
 */
package jp.co.valvilio.api.sps.slide.news.response;

import com.google.gson.annotations.SerializedName;

public class SlideNewsCountingForGetPointsResponse {

    public class SlideNewsCount {
        @SerializedName("count")
        private int leftOver;
        @SerializedName("readNumToPoint")
        private int total;

        public int getNewsLeftOverToGetPoint() {
            return leftOver;
        }

        public int getTotalReadToGetPoint() {
            return total;
        }
    }

    @SerializedName("results")
    SlideNewsCount results;

    public int getNewsLeftOverToGetPoint() {
        return results.getNewsLeftOverToGetPoint();
    }

    public int getTotalReadToGetPoint() {
        return results.getTotalReadToGetPoint();
    }
}
