/*
 * Describes one lottery offered in a list: its position, name, code, the stamps it requires and
 * its prizes as SlideMissionPrize entries. Gson fills the fields from the JSON keys. writeToParcel
 * and the Parcel constructor copy the same five values through a Bundle under matching keys, with
 * the prize list stored as a parcelable ArrayList.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SlideMissionLotteryListStatus implements Parcelable {
    @SerializedName("position")
    private int position;

    @SerializedName("lotteryName")
    private String lotteryName;

    @SerializedName("lotteryCode")
    private String lotteryCode;

    /**
     * Stamp count needed for this lottery, kept as the plain int from the response; this class
     * checks it against no other stamp total.
     */
    @SerializedName("requiredStamps")
    private int requiredStamps;

    /**
     * Held as an ArrayList because putParcelableArrayList accepts only that type; the getter
     * returns this same list, so a caller that changes it changes this object.
     */
    @SerializedName("prize")
    private ArrayList<SlideMissionPrize> prize;

    public static final Parcelable.Creator<SlideMissionLotteryListStatus> CREATOR = new Parcelable.Creator<SlideMissionLotteryListStatus>() {
        public SlideMissionLotteryListStatus createFromParcel(Parcel in) {
            return new SlideMissionLotteryListStatus(in);
        }

        public SlideMissionLotteryListStatus[] newArray(int size) {
            return new SlideMissionLotteryListStatus[size];
        }
    };

    public String getLotteryCode() {
        return lotteryCode;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public int getPosition() {
        return position;
    }

    public List<SlideMissionPrize> getPrize() {
        return prize;
    }

    public int getRequiredStamps() {
        return requiredStamps;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrize(final List<SlideMissionPrize> prize) {
        // Copies into a new ArrayList, so the caller's list and this object stay separate; null
        // throws NullPointerException.
        this.prize = new ArrayList<>(prize);
    }

    public void setRequiredStamps(int requiredStamps) {
        this.requiredStamps = requiredStamps;
    }

    public SlideMissionLotteryListStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        final Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("lotteryCode", lotteryCode);
        bundle.putInt("requiredStamps", requiredStamps);
        bundle.putParcelableArrayList("prize", prize);
        out.writeBundle(bundle);
    }

    public SlideMissionLotteryListStatus(final Parcel in) {
        // The class loader lets the Bundle rebuild the SlideMissionPrize elements of the prize
        // list; absent int keys read as 0, and absent strings or an absent list read as null.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());
        position = bundle.getInt("position");
        lotteryName = bundle.getString("lotteryName");
        lotteryCode = bundle.getString("lotteryCode");
        requiredStamps = bundle.getInt("requiredStamps");
        prize = bundle.getParcelableArrayList("prize");
    }
}
