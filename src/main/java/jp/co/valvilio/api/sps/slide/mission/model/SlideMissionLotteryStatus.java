/*
 * Holds the result of a single lottery draw: the lottery code, the rank won, the prize type, name
 * and points, plus a title, a message, a numeric code and code status text. Gson or the setters
 * fill it. The prize type is kept as a raw int and turned into a MissionPrizeType only when read.
 * Parceling packs all nine fields into one Bundle under their JSON names, and the Parcel
 * constructor, reached through CREATOR, reads them back under the same keys.
 */
package jp.co.valvilio.api.sps.slide.mission.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.mission.model.type.MissionPrizeType;

public class SlideMissionLotteryStatus implements Parcelable {

    public static final Creator<SlideMissionLotteryStatus> CREATOR =
            new Creator<SlideMissionLotteryStatus>() {
                @Override public SlideMissionLotteryStatus createFromParcel(final Parcel source) {

                    return new SlideMissionLotteryStatus(source);
                }

                @Override public SlideMissionLotteryStatus[] newArray(final int size) {

                    return new SlideMissionLotteryStatus[size];
                }
            };
    @SerializedName("lotteryCode")
    private String lotteryCode;
    @SerializedName("rank")
    private int rank;
    /**
     * Stored as the int the server sends, which lets both Gson and the Bundle handle it as a plain
     * number. getPrizeType and setPrizeType do the conversion at the edges.
     */
    @SerializedName("prizeType")
    private int prizeType;
    @SerializedName("prizeName")
    private String prizeName;
    @SerializedName("points")
    private int points;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    @SerializedName("code")
    private int code;
    @SerializedName("codeStatus")
    private String codeStatus;

    public SlideMissionLotteryStatus() { }

    public int getCode() {

        return this.code;
    }

    public String getCodeStatus() {

        return this.codeStatus;
    }

    public String getLotteryCode() {

        return this.lotteryCode;
    }

    public String getMessage() {

        return this.message;
    }

    public int getPoints() {

        return this.points;
    }

    public String getPrizeName() {

        return this.prizeName;
    }

    public MissionPrizeType getPrizeType() {

        // The conversion runs through MissionPrizeType.of on every call, because the object keeps
        // only the int.
        return MissionPrizeType.of(this.prizeType);
    }

    public int getRank() {

        return this.rank;
    }

    public String getTitle() {

        return this.title;
    }

    @SuppressWarnings("All")
    public void setCode(int code) {

        this.code = code;
    }

    @SuppressWarnings("All")
    public void setCodeStatus(String codeStatus) {

        this.codeStatus = codeStatus;
    }

    @SuppressWarnings("All")
    public void setLotteryCode(String lotteryCode) {

        this.lotteryCode = lotteryCode;
    }

    @SuppressWarnings("All")
    public void setMessage(String message) {

        this.message = message;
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

        // Stores the enum's int value, so a later getPrizeType returns whatever
        // MissionPrizeType.of maps that number back to. A null argument throws
        // NullPointerException here.
        this.prizeType = prizeType.value();
    }

    @SuppressWarnings("All")
    public void setRank(int rank) {

        this.rank = rank;
    }

    @SuppressWarnings("All")
    public void setTitle(String title) {

        this.title = title;
    }

    @Override public int describeContents() {

        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {

        // Keys must match the ones read in the Parcel constructor exactly. A key spelt differently
        // would come back as 0 or null without any error.
        final Bundle bundle = new Bundle();
        bundle.putString("lotteryCode", this.lotteryCode);
        bundle.putInt("rank", this.rank);
        bundle.putInt("prizeType", this.prizeType);
        bundle.putString("prizeName", this.prizeName);
        bundle.putInt("points", this.points);
        bundle.putString("title", this.title);
        bundle.putString("message", this.message);
        bundle.putInt("code", this.code);
        bundle.putString("codeStatus", this.codeStatus);
        dest.writeBundle(bundle);
    }

    public SlideMissionLotteryStatus(Parcel in) {

        // Reads through the Bundle by key rather than straight from the Parcel, so a value the
        // writer did not put in comes back as 0 for ints and null for strings instead of shifting
        // later fields.
        final Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        this.lotteryCode = bundle.getString("lotteryCode");
        this.rank = bundle.getInt("rank");
        this.prizeType = bundle.getInt("prizeType");
        this.prizeName = bundle.getString("prizeName");
        this.points = bundle.getInt("points");
        this.title = bundle.getString("title");
        this.message = bundle.getString("message");
        this.code = bundle.getInt("code");
        this.codeStatus = bundle.getString("codeStatus");
    }
}
