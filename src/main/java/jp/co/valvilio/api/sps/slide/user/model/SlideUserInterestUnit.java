package jp.co.valvilio.api.sps.slide.user.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * <h1>User Interest Unit model</h1>
 * <p>
 * Model class to hold a single user interest as a first and second level id.
 * </p>
 */
public class SlideUserInterestUnit implements Parcelable {

    private int firstLevel;
    private int secondLevel;

    /**
     * Creates a new instance of SlideUserInterestUnit
     *
     * @param firstLevel  level 1 id
     * @param secondLevel level 2 id
     */
    public SlideUserInterestUnit(int firstLevel, int secondLevel) {
        super();
        this.firstLevel = firstLevel;
        this.secondLevel = secondLevel;
    }

    /**
     * Get {@link #firstLevel}
     *
     * @return {@link #firstLevel}
     */
    public int getFirstLevel() {
        return this.firstLevel;
    }

    /**
     * Get {@link #secondLevel}
     *
     * @return {@link #secondLevel}
     */
    public int getSecondLevel() {
        return this.secondLevel;
    }

    /**
     * get request format
     *
     * @return first_level-second_level, or first_level alone when second_level is 0
     */
    public String getRequestFormat() {
        // A second level of 0 means none, so (3, 0) gives "3" and (3, 12) gives "3-12". A
        // second-level id of 0 therefore cannot be sent.
        if (this.secondLevel == 0) {
            return Integer.toString(this.firstLevel);
        }
        return Integer.toString(this.firstLevel)
                + "-"
                + Integer.toString(this.secondLevel);
    }

    /**
     * Set {@link #firstLevel}
     *
     * @param firstLevel Value to set
     */
    public void setFirstLevel(int firstLevel) {
        this.firstLevel = firstLevel;
    }

    /**
     * Set {@link #secondLevel}
     *
     * @param secondLevel Value to set
     */
    public void setSecondLevel(int secondLevel) {
        this.secondLevel = secondLevel;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle extras = new Bundle();
        // Both levels are written even when the second is 0, so the pair comes back unchanged.
        extras.putInt("firstLevel", this.getFirstLevel());
        extras.putInt("secondLevel", this.getSecondLevel());
        dest.writeBundle(extras);
    }

    /**
     * Bundle.getInt returns 0 for a missing key, and getRequestFormat reads a 0 second level as
     * none.
     */
    public SlideUserInterestUnit(Parcel in) {
        this.firstLevel = 0;
        this.secondLevel = 0;

        Bundle extras = in.readBundle(getClass().getClassLoader());
        this.firstLevel = extras.getInt("firstLevel");
        this.secondLevel = extras.getInt("secondLevel");
    }

    public static final Parcelable.Creator<SlideUserInterestUnit> CREATOR = new Parcelable
            .Creator<SlideUserInterestUnit>() {
        public SlideUserInterestUnit createFromParcel(final Parcel in) {
            return new SlideUserInterestUnit(in);
        }

        public SlideUserInterestUnit[] newArray(final int size) {
            return new SlideUserInterestUnit[size];
        }
    };
}
