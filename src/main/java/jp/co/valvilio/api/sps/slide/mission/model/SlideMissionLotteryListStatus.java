/*
 * Describes one lottery on offer: its position, name, code, the stamps needed to enter and the
 * list of prizes it can give. Gson fills it from JSON, or callers use the setters. For parceling,
 * the scalar fields and the prize list go into a single Bundle, with each SlideMissionPrize packed
 * as a Parcelable, and the Parcel constructor rebuilds them from the same keys.
 */
package jp.co.valvilio.api.sps.slide.mission.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SlideMissionLotteryListStatus implements Parcelable {

    public static final Creator<SlideMissionLotteryListStatus> CREATOR =
            new Creator<SlideMissionLotteryListStatus>() {
                @Override public SlideMissionLotteryListStatus createFromParcel(final Parcel source) {

                    return new SlideMissionLotteryListStatus(source);
                }

                @Override public SlideMissionLotteryListStatus[] newArray(final int size) {

                    return new SlideMissionLotteryListStatus[size];
                }
            };
    @SerializedName("position")
    private int position;
    @SerializedName("lotteryName")
    private String lotteryName;
    @SerializedName("lotteryCode")
    private String lotteryCode;
    @SerializedName("requiredStamps")
    private int requiredStamps;
    /**
     * Declared as ArrayList rather than List because Bundle.putParcelableArrayList and
     * getParcelableArrayList take and return ArrayList.
     */
    @SerializedName("prize")
    private ArrayList<SlideMissionPrize> prize;

    public SlideMissionLotteryListStatus() {

    }

    public String getLotteryCode() {

        return this.lotteryCode;
    }

    public String getLotteryName() {

        return this.lotteryName;
    }

    public int getPosition() {

        return this.position;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<SlideMissionPrize> getPrize() {

        return this.prize;
    }

    public int getRequiredStamps() {

        return this.requiredStamps;
    }

    @SuppressWarnings("All")
    public void setLotteryCode(final String lotteryCode) {

        this.lotteryCode = lotteryCode;
    }

    @SuppressWarnings("All")
    public void setLotteryName(final String lotteryName) {

        this.lotteryName = lotteryName;
    }

    @SuppressWarnings("All")
    public void setPosition(final int position) {

        this.position = position;
    }

    @SuppressWarnings("All")
    public void setPrize(final List<SlideMissionPrize> prize) {

        // The given list is copied into a new ArrayList so the field keeps the ArrayList type the
        // Bundle needs. Passing null throws NullPointerException from the ArrayList constructor.
        this.prize = new ArrayList<SlideMissionPrize>(prize);
    }

    @SuppressWarnings("All")
    public void setRequiredStamps(final int requiredStamps) {

        this.requiredStamps = requiredStamps;
    }

    @Override public int describeContents() {

        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {

        final Bundle bundle = new Bundle();
        bundle.putInt("position", this.position);
        bundle.putString("lotteryName", this.lotteryName);
        bundle.putString("lotteryCode", this.lotteryCode);
        bundle.putInt("requiredStamps", this.requiredStamps);
        bundle.putParcelableArrayList("prize", this.prize);
        dest.writeBundle(bundle);
    }

    public SlideMissionLotteryListStatus(Parcel in) {

        // The class loader is passed so the Bundle can recreate the SlideMissionPrize entries
        // inside the prize list when they are read.
        final Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        this.position = bundle.getInt("position");
        this.lotteryName = bundle.getString("lotteryName");
        this.lotteryCode = bundle.getString("lotteryCode");
        this.requiredStamps = bundle.getInt("requiredStamps");
        this.prize = bundle.getParcelableArrayList("prize");
    }
}
