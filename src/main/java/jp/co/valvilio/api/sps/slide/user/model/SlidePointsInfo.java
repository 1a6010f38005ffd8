/*
 * Holds four point totals from a user API response as longs: earned, target, this month and this
 * week. Gson maps them from JSON names that differ from the short field names. Getters and setters
 * use longer names than the fields. Parceling stores each value in a Bundle under its JSON name,
 * so writeToParcel and the Parcel constructor must keep the same four keys.
 */
package jp.co.valvilio.api.sps.slide.user.model;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlidePointsInfo implements Parcelable {
    @SerializedName("earnedPoints")
    private long earned;
    @SerializedName("targetPoints")
    private long target;
    @SerializedName("thisMonthTotalPoints")
    private long thisMonth;
    @SerializedName("thisWeekTotalPoints")
    private long thisWeek;

    public SlidePointsInfo() {}

    public long getEarnedPoints() {
        return earned;
    }

    public long getTargetPoints() {
        return target;
    }

    public long getThisMonthPoints() {
        return thisMonth;
    }

    public long getThisWeekPoints() {
        return thisWeek;
    }

    public void setEarnedPoints(long earned) {
        this.earned = earned;
    }

    public void setTargetPoints(long target) {
        this.target = target;
    }

    public void setThisMonthPoints(long thisMonth) {
        this.thisMonth = thisMonth;
    }

    public void setThisWeekPoints(long thisWeek) {
        this.thisWeek = thisWeek;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putLong("earnedPoints", this.earned);
        data.putLong("targetPoints", this.target);
        data.putLong("thisMonthTotalPoints", this.thisMonth);
        data.putLong("thisWeekTotalPoints", this.thisWeek);
        dest.writeBundle(data);
    }

    public static final Creator<SlidePointsInfo> CREATOR = new Creator<SlidePointsInfo>() {
        public SlidePointsInfo[] newArray(int size) {
            return new SlidePointsInfo[size];
        }

        public SlidePointsInfo createFromParcel(android.os.Parcel source) {
            return new SlidePointsInfo(source);
        }
    };

    public SlidePointsInfo(android.os.Parcel in) {
        // Bundle.getLong returns 0 for a missing key, so a Parcel that lacks a total restores it
        // as zero points.
        Bundle data = in.readBundle(getClass().getClassLoader());
        this.earned = data.getLong("earnedPoints");
        this.target = data.getLong("targetPoints");
        this.thisMonth = data.getLong("thisMonthTotalPoints");
        this.thisWeek = data.getLong("thisWeekTotalPoints");
    }
}
