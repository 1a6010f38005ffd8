/*
 * Describes one lottery history entry: its datetime, lottery name and prize name, all kept as
 * strings as received from JSON. Gson fills the fields by their serialized names. The Parcelable
 * methods copy the same three strings through a Bundle so that an entry can travel inside the list
 * of SlideMissionLotteryHistoryResult.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideMissionLotteryHistoryStatus implements Parcelable {
    @SerializedName("datetime")
    private String datetime;

    @SerializedName("lotteryName")
    private String lotteryName;

    @SerializedName("prizeName")
    private String prizeName;

    public static final Parcelable.Creator<SlideMissionLotteryHistoryStatus> CREATOR = new Parcelable.Creator<SlideMissionLotteryHistoryStatus>() {
        public SlideMissionLotteryHistoryStatus createFromParcel(Parcel in) {
            return new SlideMissionLotteryHistoryStatus(in);
        }

        public SlideMissionLotteryHistoryStatus[] newArray(int size) {
            return new SlideMissionLotteryHistoryStatus[size];
        }
    };

    public String getDatetime() {
        return datetime;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public SlideMissionLotteryHistoryStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // The put order differs from the field order, which does no harm because the constructor
        // reads each string back by key; a null field is stored and read back as null.
        final Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("prizeName", prizeName);
        bundle.putString("datetime", datetime);
        out.writeBundle(bundle);
    }

    public SlideMissionLotteryHistoryStatus(final Parcel in) {
        final Bundle bundle = in.readBundle(getClass().getClassLoader());
        lotteryName = bundle.getString("lotteryName");
        prizeName = bundle.getString("prizeName");
        datetime = bundle.getString("datetime");
    }
}
