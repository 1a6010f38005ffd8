/*
 * Holds an ad's incentive settings, a boolean occur flag, a point unit, a view time and a
 * condition code, all read by Gson from same-named JSON keys. The condition is kept as the raw int
 * from JSON and is turned into an AdIncentiveCondition only in getCondition through
 * AdIncentiveCondition.of, while setCondition stores the enum's value(). The Parcel methods move
 * the four raw values through a Bundle keyed by the JSON names.
 */
package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.ads.model.type.AdIncentiveCondition;

public class SlideAdIncentive implements Parcelable {

    public static final Creator<SlideAdIncentive> CREATOR = new Creator<SlideAdIncentive>() {

        @Override
        public SlideAdIncentive createFromParcel(Parcel parcel) {
            return new SlideAdIncentive(parcel);
        }

        @Override
        public SlideAdIncentive[] newArray(int i) {
            return new SlideAdIncentive[i];
        }
    };

    @SerializedName("occur")
    private boolean occur;

    @SerializedName("pointUnit")
    private int pointUnit;

    /**
     * The raw code as sent in JSON; parcelling copies this int, not the enum.
     */
    @SerializedName("condition")
    private int condition;

    @SerializedName("viewTime")
    private int viewTime;

    public SlideAdIncentive() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("occur", occur);
        bundle.putInt("pointUnit", pointUnit);
        bundle.putInt("condition", condition);
        bundle.putInt("viewTime", viewTime);

        parcel.writeBundle(bundle);
    }

    public SlideAdIncentive(Parcel parcel) {

        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        occur = bundle.getBoolean("occur");
        pointUnit = bundle.getInt("pointUnit");
        condition = bundle.getInt("condition");
        viewTime = bundle.getInt("viewTime");
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Converts on every call; what a given code maps to is decided by AdIncentiveCondition.of.
     */
    public AdIncentiveCondition getCondition() {

        return AdIncentiveCondition.of(condition);
    }

    public int getPointUnit() {

        return pointUnit;
    }

    public int getViewTime() {

        return viewTime;
    }

    public boolean isOccur() {

        return occur;
    }

    /**
     * A null condition throws NullPointerException at value() and leaves the stored code
     * unchanged.
     */
    public void setCondition(AdIncentiveCondition condition) {

        this.condition = condition.value();
    }

    public void setOccur(boolean occur) {

        this.occur = occur;
    }

    public void setPointUnit(int pointUnit) {

        this.pointUnit = pointUnit;
    }

    public void setViewTime(int viewTime) {

        this.viewTime = viewTime;
    }
}
