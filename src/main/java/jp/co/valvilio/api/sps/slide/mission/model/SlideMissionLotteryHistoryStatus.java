/*
 * Represents one past lottery result as three strings: the lottery name, the prize name and the
 * draw time. Gson sets them from the matching JSON keys, or callers use the setters. To cross
 * Android component boundaries it writes the strings into a Bundle under the same names, and the
 * Parcel constructor, reached through CREATOR, reads them back from that Bundle.
 */
package jp.co.valvilio.api.sps.slide.mission.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideMissionLotteryHistoryStatus implements Parcelable {

    public static final Creator<SlideMissionLotteryHistoryStatus> CREATOR =
            new Creator<SlideMissionLotteryHistoryStatus>() {
                @Override
                public SlideMissionLotteryHistoryStatus createFromParcel(final Parcel source) {
                    return new SlideMissionLotteryHistoryStatus(source);
                }

                @Override
                public SlideMissionLotteryHistoryStatus[] newArray(final int size) {
                    return new SlideMissionLotteryHistoryStatus[size];
                }
            };

    @SerializedName("lotteryName")
    private String lotteryName;
    @SerializedName("prizeName")
    private String prizeName;
    /**
     * The datetime is kept as the raw string from the server, and nothing here parses or checks
     * its format.
     */
    @SerializedName("datetime")
    private String datetime;

    public SlideMissionLotteryHistoryStatus() {
    }

    public String getDatetime() {
        return this.datetime;
    }

    public String getLotteryName() {
        return this.lotteryName;
    }

    public String getPrizeName() {
        return this.prizeName;
    }

    @SuppressWarnings("All")
    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    @SuppressWarnings("All")
    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    @SuppressWarnings("All")
    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final Bundle bundle = new Bundle();
        bundle.putString("lotteryName", this.lotteryName);
        bundle.putString("prizeName", this.prizeName);
        bundle.putString("datetime", this.datetime);
        dest.writeBundle(bundle);
    }

    public SlideMissionLotteryHistoryStatus(Parcel in) {
        // Keys match those written in writeToParcel. A missing key leaves its field null, since
        // Bundle.getString returns null when the key is absent.
        final Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        this.lotteryName = bundle.getString("lotteryName");
        this.prizeName = bundle.getString("prizeName");
        this.datetime = bundle.getString("datetime");
    }
}
