/*
 * Describes one prize of a lottery: its rank, prize type, prize name and points.
 * SlideMissionLotteryListStatus holds a list of these, so each prize parcels itself into its own
 * Bundle under the keys rank, prizeType, prizeName and points, and Gson fills it from the same
 * JSON keys. As in SlideMissionLotteryStatus, the prize type is kept as a raw int and turned into
 * MissionPrizeType only by the accessors.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.slide.model.type.MissionPrizeType;

public class SlideMissionPrize implements Parcelable {
    @SerializedName("rank")
    private int rank;

    @SerializedName("prizeType")
    private int prizeType;

    @SerializedName("prizeName")
    private String prizeName;

    @SerializedName("points")
    private int points;

    public static final Parcelable.Creator<SlideMissionPrize> CREATOR = new Parcelable.Creator<SlideMissionPrize>() {
        public SlideMissionPrize createFromParcel(Parcel in) {
            return new SlideMissionPrize(in);
        }

        public SlideMissionPrize[] newArray(int size) {
            return new SlideMissionPrize[size];
        }
    };

    public int getPoints() {
        return points;
    }

    public String getPrizeName() {
        return prizeName;
    }

    /**
     * Looks up MissionPrizeType from the stored number on each call, so the result follows
     * whatever int Gson, the Parcel constructor or setPrizeType last wrote.
     */
    public MissionPrizeType getPrizeType() {
        return MissionPrizeType.of(prizeType);
    }

    public int getRank() {
        return rank;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeType(final MissionPrizeType prizeType) {
        // Keeps only prizeType.value(); a null argument throws NullPointerException.
        this.prizeType = prizeType.value();
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public SlideMissionPrize() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        final Bundle bundle = new Bundle();
        bundle.putInt("rank", rank);
        bundle.putInt("prizeType", prizeType);
        bundle.putString("prizeName", prizeName);
        bundle.putInt("points", points);
        out.writeBundle(bundle);
    }

    public SlideMissionPrize(final Parcel in) {
        final Bundle bundle = in.readBundle(getClass().getClassLoader());
        rank = bundle.getInt("rank");
        prizeType = bundle.getInt("prizeType");
        prizeName = bundle.getString("prizeName");
        points = bundle.getInt("points");
    }
}
