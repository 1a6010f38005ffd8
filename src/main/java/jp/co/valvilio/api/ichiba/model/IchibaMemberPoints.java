/*
 * Holds a member's point balances, rank and cash as ints, filled by Gson from the annotated JSON
 * keys and carried between components as a Parcelable. Parceling goes through a Bundle whose keys
 * (fixedpoint, temppoint, limpoint, rank, cash) are separate from the JSON names and must be
 * identical in writeToParcel and createFromParcel.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Points of a member.
 */
public class IchibaMemberPoints implements Parcelable {

    /**
     * Ints default to 0, so a key absent from the JSON leaves that value at 0 rather than marking
     * it missing.
     */
    @SerializedName("fixedPoint")
    int fixedPoint;
    
    @SerializedName("temporaryPoint")
    int temporaryPoint;
    
    @SerializedName("limitedPoint")
    int limitedPoint;
    
    @SerializedName("rank")
    int rank;
    
    @SerializedName("cash")
    int cash;

    /**
     * @return the cash
     */
    public int getCash() {
        return cash;
    }

    /**
     * @return the fixedPoint
     */
    public int getFixedPoint() {
        return fixedPoint;
    }

    /**
     * @return the limitedPoint
     */
    public int getLimitedPoint() {
        return limitedPoint;
    }

    /**
     * @return the rank
     */
    public int getRank() {
        return rank;
    }

    /**
     * @return the temporaryPoint
     */
    public int getTemporaryPoint() {
        return temporaryPoint;
    }
    
    public void setCash(int cash) {
        this.cash = cash;
    }

    public void setFixedPoint(int fixedPoint) {
        this.fixedPoint = fixedPoint;
    }
    
    public void setLimitedPoint(int limitedPoint) {
        this.limitedPoint = limitedPoint;
    }
    
    public void setRank(int rank) {
        this.rank = rank;
    }
    
    public void setTemporaryPoint(int temporaryPoint) {
        this.temporaryPoint = temporaryPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle out = new Bundle();
        // Shortened keys such as temppoint and limpoint are used only inside this class; all five
        // are written, so each read in createFromParcel finds its key.
        out.putInt("fixedpoint", this.fixedPoint);
        out.putInt("temppoint", this.temporaryPoint);
        out.putInt("limpoint", this.limitedPoint);
        out.putInt("rank", this.rank);
        out.putInt("cash", this.cash);
        dest.writeBundle(out);
    }
    
    public static final Creator<IchibaMemberPoints> CREATOR = new Creator<IchibaMemberPoints>() {
        public IchibaMemberPoints createFromParcel(Parcel source) {
            IchibaMemberPoints points = new IchibaMemberPoints();
            // Bundle.getInt returns 0 for an absent key, so a misspelled key here would silently
            // yield 0 instead of failing.
            Bundle b = source.readBundle(IchibaMemberPoints.class.getClassLoader());
            points.fixedPoint = b.getInt("fixedpoint");
            points.temporaryPoint = b.getInt("temppoint");
            points.limitedPoint = b.getInt("limpoint");
            points.rank = b.getInt("rank");
            points.cash = b.getInt("cash");
           
            return points;
        }

        // Only allocates an empty typed array for the framework to fill.
        public IchibaMemberPoints[] newArray(int size) {
            return new IchibaMemberPoints[size];
        };
    };
}
