package jp.co.valvilio.api.sps.slide.luckycoin.response;

import com.google.gson.annotations.SerializedName;

/**
 * <h1> SlideLuckyCoinCheckInResponse</h1>
 * SlideLuckyCoinCheckInResponse is defining {@link com.google.gson.Gson} styled response
 * format for the check in API.
 *
 */
public final class SlideLuckyCoinCheckInResponse {

    /**
     * Every accessor below reads through this object, so a payload without "results" makes them
     * throw NullPointerException.
     */
    @SerializedName("results")
    private Result result;

    /**
     * Private, so instances are created by Gson, not by callers.
     */
    private SlideLuckyCoinCheckInResponse() {
    }

    public boolean canWatchVideoToday() {
        return result.canWatchVideoToday;
    }

    /**
     * The server reports these counts as stamps; callers see them as coins.
     */
    public int coinsForWatchingVideo() {
        return result.stampForWatchingVideo;
    }

    public int getGrantedCoins() {
        return result.grantedStamp;
    }

    public int getHoldingCoins() {
        return result.current;
    }

    /**
     * Get the current status of the check in.
     *
     * @return true if success, false if system failure.
     */
    public boolean status() {
        return result.status;
    }

    public final class Result {
        @SerializedName("status")
        boolean status;

        @SerializedName("canWatchVideoToday")
        boolean canWatchVideoToday;

        @SerializedName("grantedStamp")
        int grantedStamp;

        @SerializedName("current")
        int current;

        @SerializedName("stampForWatchingVideo")
        int stampForWatchingVideo;

        private Result() {
        }
    }
}
