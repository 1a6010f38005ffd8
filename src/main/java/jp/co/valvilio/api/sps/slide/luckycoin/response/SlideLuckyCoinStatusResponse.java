package jp.co.valvilio.api.sps.slide.luckycoin.response;

import com.google.gson.annotations.SerializedName;

/**
 * <h1> SlideLuckyCoinStatusResponse</h1>
 * SlideLuckyCoinStatusResponse is defining {@link com.google.gson.Gson} styled response
 * format for the lucky coin status API.
 *
 */
public final class SlideLuckyCoinStatusResponse {

    /**
     * Unlike the other responses, this one can be built in code through setResult and the setters.
     */
    @SerializedName("results")
    private Result result;

    /**
     * Non-static inner class, so building one outside Gson needs an enclosing instance, as in
     * response.new Result().
     */
    public final class Result {
        @SerializedName("alreadyCheckedInToday")
        boolean alreadyCheckedInToday;

        @SerializedName("coinToGetToday")
        int coinToGetToday;

        @SerializedName("canWatchVideoToday")
        boolean canWatchVideoToday;

        @SerializedName("stamp")
        Stamp stamp;

        @SerializedName("stampForWatchingVideo")
        int stampForWatchingVideo;

        public void setAlreadyCheckedInToday(boolean alreadyCheckedInToday) {
            this.alreadyCheckedInToday = alreadyCheckedInToday;
        }

        public void setCanWatchVideoToday(boolean canWatchVideoToday) {
            this.canWatchVideoToday = canWatchVideoToday;
        }

        public void setCoinToGetToday(int coinToGetToday) {
            this.coinToGetToday = coinToGetToday;
        }

        public void setStamp(Stamp stamp) {
            this.stamp = stamp;
        }

        public void setStampForWatchingVideo(int stampForWatchingVideo) {
            this.stampForWatchingVideo = stampForWatchingVideo;
        }

        /**
         * Also an inner class; create it with result.new Stamp().
         */
        public final class Stamp {
            @SerializedName("max")
            int max;

            @SerializedName("current")
            int current;

            @SerializedName("cumulative")
            int cumulative;

            public void setMax(int max) {
                this.max = max;
            }

            public void setCurrent(int current) {
                this.current = current;
            }

            public void setCumulative(int cumulative) {
                this.cumulative = cumulative;
            }
        }
    }

    /**
     * Check whether user has already checked in today or not.
     *
     * @return boolean
     */
    public boolean isAlreadyCheckedInToday() {
        return result.alreadyCheckedInToday;
    }

    /**
     * Get the coin that user can get for the day.
     *
     * @return integer count of coin that user can get for the day.
     */
    public int coinCanGetToday() {
        return result.coinToGetToday;
    }

    /**
     * Check whether user can get video reward or not.
     *
     * @return boolean
     */
    public boolean canWatchVideoToday() {
        return result.canWatchVideoToday;
    }

    public int coinsForWatchingVideo() {
        return result.stampForWatchingVideo;
    }

    /**
     * Needs both result and result.stamp to be non-null; a missing "stamp" object throws
     * NullPointerException here and in the next two getters.
     */
    public int getMaxCoins() {
        return result.stamp.max;
    }

    public int getHoldingCoins() {
        return result.stamp.current;
    }

    public int getCumulativeCoins() {
        return result.stamp.cumulative;
    }

    /**
     * Replaces the whole result; later changes to the passed object show through, since it is not
     * copied.
     */
    public void setResult(Result result) {
        this.result = result;
    }
}
