package jp.co.valvilio.api.sps.slide.luckycoin.response;

import com.google.gson.annotations.SerializedName;

/**
 * <h1> SlideLuckyCoinVideoResponse</h1>
 * SlideLuckyCoinVideoResponse is defining {@link com.google.gson.Gson} styled response
 * format for the video reward API.
 *
 */
public final class SlideLuckyCoinVideoResponse {

    /**
     * Getters dereference this without a check, so a payload lacking "results" throws
     * NullPointerException.
     */
    @SerializedName("results")
    private Result result;

    private SlideLuckyCoinVideoResponse() {
    }

    /**
     * Unlike the check-in response, no video-availability flag is carried here.
     */
    public int getGrantedCoins() {
        return result.grantedStamp;
    }

    public int getHoldingCoins() {
        return result.current;
    }

    /**
     * Get the current status of the video reward.
     *
     * @return true if success, false if system failure.
     */
    public boolean status() {
        return result.status;
    }

    public final class Result {

        @SerializedName("status")
        boolean status;

        @SerializedName("grantedStamp")
        int grantedStamp;

        @SerializedName("current")
        int current;

        private Result() {
        }
    }
}
