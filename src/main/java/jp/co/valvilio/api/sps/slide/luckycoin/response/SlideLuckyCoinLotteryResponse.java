/*
 * Holds the parsed body of a lottery draw reply. Gson fills the nested Result from the "results"
 * object, and each outer getter reads one field of it, giving the rank drawn, the points granted,
 * the coins held and the video-reward values.
 */
package jp.co.valvilio.api.sps.slide.luckycoin.response;

import com.google.gson.annotations.SerializedName;

/**
 * <h1> SlideLuckyCoinLotteryResponse</h1>
 * SlideLuckyCoinLotteryResponse is defining {@link com.google.gson.Gson} styled response
 * format for the lucky coin lottery API.
 *
 */
public final class SlideLuckyCoinLotteryResponse {
    /**
     * Every getter reads through this field, so it must have been filled from a "results" object
     * before any getter is called.
     */
    @SerializedName("results")
    private Result result;

    private SlideLuckyCoinLotteryResponse() {
    }

    public boolean canWatchVideoToday() {
        return result.canWatchVideoToday;
    }

    public int coinsForWatchingVideo() {
        return result.stampForWatchingVideo;
    }

    public int getGrantedPoints() {
        return result.points;
    }

    public int getHoldingCoins() {
        return result.current;
    }

    public int getRank() {
        return result.rank;
    }

    public final class Result {
        @SerializedName("canWatchVideoToday")
        boolean canWatchVideoToday;

        @SerializedName("rank")
        int rank;

        @SerializedName("points")
        int points;

        @SerializedName("current")
        int current;

        @SerializedName("stampForWatchingVideo")
        int stampForWatchingVideo;

        private Result() {
        }
    }
}
