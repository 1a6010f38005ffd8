/*
 * Models one prize a lottery can award: its rank, prize type, name and points. Gson or the setters
 * fill it, with the prize type held as an int and converted to MissionPrizeType on read. It is
 * written to a Parcel as a Bundle so it can travel inside the prize list of
 * SlideMissionLotteryListStatus. The Parcel constructor reads the four values back under the same
 * keys.
 */
package jp.co.valvilio.api.sps.slide.mission.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.mission.model.type.MissionPrizeType;

public class SlideMissionPrize implements Parcelable {

    public static final Creator<SlideMissionPrize> CREATOR =
            new Creator<SlideMissionPrize>() {
                @Override public SlideMissionPrize createFromParcel(final Parcel source) {

                    return new SlideMissionPrize(source);
                }

                @Override public SlideMissionPrize[] newArray(final int size) {

                    return new SlideMissionPrize[size];
                }
            };

    @SerializedName("rank")
    private int rank;
    /**
     * Raw number from the JSON. getPrizeType maps it through MissionPrizeType.of each time it is
     * called.
     */
    @SerializedName("prizeType")
    private int prizeType;
    @SerializedName("prizeName")
    private String prizeName;
    @SerializedName("points")
    private int points;

    public SlideMissionPrize() {

    }

    public int getPoints() {
        return this.points;
    }

    public String getPrizeName() {
        return this.prizeName;
    }

    public MissionPrizeType getPrizeType() {

        return MissionPrizeType.of(this.prizeType);
    }

    public int getRank() {
        return this.rank;
    }

    @SuppressWarnings("All")
    public void setPoints(int points) {
        this.points = points;
    }

    @SuppressWarnings("All")
    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeType(MissionPrizeType prizeType) {

        // Keeps only the enum's int value. Passing null throws NullPointerException.
        this.prizeType = prizeType.value();
    }

    @SuppressWarnings("All")
    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override public int describeContents() {

        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {

        final Bundle bundle = new Bundle();
        bundle.putInt("rank", this.rank);
        bundle.putInt("prizeType", this.prizeType);
        bundle.putString("prizeName", this.prizeName);
        bundle.putInt("points", this.points);
        dest.writeBundle(bundle);
    }

    public SlideMissionPrize(Parcel in) {

        // Absent keys give 0 for the int fields and null for prizeName, so an incomplete bundle
        // still loads without error.
        final Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        this.rank = bundle.getInt("rank");
        this.prizeType = bundle.getInt("prizeType");
        this.prizeName = bundle.getString("prizeName");
        this.points = bundle.getInt("points");
    }
}
