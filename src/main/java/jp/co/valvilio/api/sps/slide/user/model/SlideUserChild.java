package jp.co.valvilio.api.sps.slide.user.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import jp.co.valvilio.api.sps.slide.user.model.type.UserGenderType;

/**
 * One child entry, sent to the API as a gender value and a birth year.
 */
public class SlideUserChild implements Parcelable {

    private int birthYear;
    private UserGenderType gender;

    /**
     * Creates a new instance of SlideUserChild
     *
     * @param birthYear Year they were born, ex: 2016
     * @param gender    UserGenderType enum
     */
    public SlideUserChild(int birthYear, UserGenderType gender) {
        super();

        this.birthYear = birthYear;
        this.gender = gender;
    }

    /**
     * Get the year value.
     *
     * @return {@link #birthYear}
     */
    public int getBirthYear() {
        return this.birthYear;
    }

    /**
     * Get {@link #gender}
     *
     * @return {@link #gender}
     */
    public UserGenderType getGender() {
        return this.gender;
    }

    /**
     * Get the format to make into API calls.
     *
     * @return Gender-ChildBirthYear
     */
    public String getRequestFormat() {
        // Gender must be set. For example, a gender whose value() is 1 and a birth year of 2016
        // give "1-2016".
        return Integer.toString(this.getGender().value()) + "-"
                + Integer.toString(this.getBirthYear());
    }

    /**
     * Set {@link #birthYear}
     *
     * @param birthYear Value to set
     */
    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    /**
     * Set {@link #gender}
     *
     * @param gender Value to set
     */
    public void setGender(UserGenderType gender) {
        this.gender = gender;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle extras = new Bundle();
        extras.putInt("birthYear", this.getBirthYear());
        // Gender is stored as its int value and mapped back through UserGenderType.of on read, so
        // both must agree on the numbering.
        extras.putInt("gender", this.getGender().value());
        dest.writeBundle(extras);
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so an incomplete parcel gives a birth year of 0.
     */
    public SlideUserChild(Parcel in) {
        Bundle extras = in.readBundle(getClass().getClassLoader());
        this.birthYear = extras.getInt("birthYear");
        this.gender = UserGenderType.of(extras.getInt("gender"));
    }

    public static final Parcelable.Creator<SlideUserChild> CREATOR = new Parcelable
            .Creator<SlideUserChild>() {
        public SlideUserChild createFromParcel(final Parcel in) {
            return new SlideUserChild(in);
        }

        public SlideUserChild[] newArray(final int size) {
            return new SlideUserChild[size];
        }
    };
}
