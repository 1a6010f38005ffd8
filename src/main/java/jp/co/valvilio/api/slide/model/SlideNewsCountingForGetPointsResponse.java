/*
 * Reads from the JSON keys count and readNumToPoint inside results how many news reads are left
 * and how many earn points.
 */
package jp.co.valvilio.api.slide.model;

import com.google.gson.annotations.SerializedName;

public class SlideNewsCountingForGetPointsResponse {

    @SerializedName("results")
    public SlideNewsCount results;

    public int getNewsLeftOverToGetPoint() {
        // Dereferences results, so this throws NullPointerException when the response carried no
        // results object.
        return results.leftOver;
    }

    public int getTotalReadToGetPoint() {
        return results.total;
    }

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
}
