/*
 * Holds the outcome of one lottery draw: the lottery code, rank, prize type, prize name, points, a
 * title and message, and a numeric code with a code status string. Gson fills the fields from the
 * JSON keys. The prize type stays a raw int that getPrizeType and setPrizeType convert to and from
 * MissionPrizeType. writeToParcel puts all nine values into one Bundle under the same names as the
 * JSON keys, and the Parcel constructor reads them back by key.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.slide.model.type.MissionPrizeType;

public class SlideMissionLotteryStatus implements Parcelable {
    @SerializedName("lotteryCode")
    private String lotteryCode;

    @SerializedName("rank")
    private int rank;

    /**
     * Stored as the int from the JSON rather than as MissionPrizeType, so Gson and the Bundle
     * handle it as a plain number; only the prize type accessors convert it.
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

    public int getCode() {
        return code;
    }

    public String getCodeStatus() {
        return codeStatus;
    }

    public String getLotteryCode() {
        return lotteryCode;
    }

    public String getMessage() {
        return message;
    }

    public int getPoints() {
        return points;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public MissionPrizeType getPrizeType() {
        // Converts the stored int on every call, so nothing is cached and the result always
        // follows the last decoded, unparcelled or set number.
        return MissionPrizeType.of(prizeType);
    }

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeStatus(String codeStatus) {
        this.codeStatus = codeStatus;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeType(final MissionPrizeType prizeType) {
        // Stores prizeType.value(), so the raw int round-trips through JSON and the Bundle; a null
        // argument throws NullPointerException.
        this.prizeType = prizeType.value();
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SlideMissionLotteryStatus() {
    }

    public static final Parcelable.Creator<SlideMissionLotteryStatus> CREATOR = new Parcelable.Creator<SlideMissionLotteryStatus>() {
        public SlideMissionLotteryStatus createFromParcel(Parcel in) {
            return new SlideMissionLotteryStatus(in);
        }

        public SlideMissionLotteryStatus[] newArray(int size) {
            return new SlideMissionLotteryStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        final Bundle bundle = new Bundle();
        bundle.putString("lotteryCode", lotteryCode);
        // rank, prizeType, points and code go in as ints and the rest as strings; the constructor
        // must use the same keys and types, or the values read back as 0 or null.
        bundle.putInt("rank", rank);
        bundle.putInt("prizeType", prizeType);
        bundle.putString("prizeName", prizeName);
        bundle.putInt("points", points);
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putInt("code", code);
        bundle.putString("codeStatus", codeStatus);
        out.writeBundle(bundle);
    }

    public SlideMissionLotteryStatus(final Parcel in) {
        final Bundle bundle = in.readBundle(getClass().getClassLoader());
        lotteryCode = bundle.getString("lotteryCode");
        rank = bundle.getInt("rank");
        prizeType = bundle.getInt("prizeType");
        prizeName = bundle.getString("prizeName");
        points = bundle.getInt("points");
        title = bundle.getString("title");
        message = bundle.getString("message");
        code = bundle.getInt("code");
        codeStatus = bundle.getString("codeStatus");
    }
}
