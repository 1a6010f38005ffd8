package jp.co.valvilio.api.sps.slide.luckycoin.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * <h1> SlideLuckyCoinHistoryResponse</h1>
 * SlideLuckyCoinHistoryResponse is defining {@link com.google.gson.Gson} styled response
 * format for the lucky coin history API.
 *
 */
public final class SlideLuckyCoinHistoryResponse {

    /**
     * getList returns this list as is, so callers share and can change it; it is null when
     * "results" is absent.
     */
    @SerializedName("results")
    private ArrayList<SlideLuckyCoinHistoryItem> items;

    private SlideLuckyCoinHistoryResponse() {
    }

    public ArrayList<SlideLuckyCoinHistoryItem> getList() {
        return items;
    }

    public final class SlideLuckyCoinHistoryItem {
        @SerializedName("datetime")
        String datetime;

        @SerializedName("rank")
        int rank;

        @SerializedName("lotteryName")
        String lotteryName;

        @SerializedName("prizeName")
        String prizeName;

        private SlideLuckyCoinHistoryItem() {
        }

        public String getDatetime() {
            return datetime;
        }

        /**
         * Dereferences lotteryName, so an entry without one throws NullPointerException; other
         * entries return the server rank unchanged.
         */
        public int getRank() {
            //Tutorial lotteries are always reported as rank 3
            if (lotteryName.endsWith("(チュートリアル)")) {
                return 3;
            }

            return rank;
        }
    }
}
