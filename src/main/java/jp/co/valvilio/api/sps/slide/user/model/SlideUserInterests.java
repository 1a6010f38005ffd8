package jp.co.valvilio.api.sps.slide.user.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.sps.util.SlideStringParser;

/**
 * <h1>User Interests model</h1>
 * <p>
 * Model class to hold the list of user interests.
 * </p>
 */
public class SlideUserInterests implements Parcelable {

    /**
     * Every constructor replaces this initial list.
     */
    private List<SlideUserInterestUnit> interests = new ArrayList<SlideUserInterestUnit>();

    /**
     * Creates a new instance of SlideUserInterests
     */
    public SlideUserInterests() {
        super();
        this.interests = new ArrayList<SlideUserInterestUnit>();
    }

    /**
     * Creates a new instance of SlideUserInterests
     *
     * @param interests A {@link List<SlideUserInterestUnit>} to initialize the object with.
     */
    public SlideUserInterests(List<SlideUserInterestUnit> interests) {
        super();
        // The list is stored as given, not copied. add() then changes the caller's list, which
        // must be mutable.
        this.interests = interests;
    }

    /**
     * Add a new interest element to this object
     *
     * @param interest Interest to add
     */
    public void add(SlideUserInterestUnit interest) {
        this.interests.add(interest);
    }

    /**
     * Get {@link #interests}
     *
     * @return {@link #interests}
     */
    public List<SlideUserInterestUnit> getInterests() {
        // Returns the live list, so changes made through it alter this object.
        return this.interests;
    }

    /**
     * get request format
     *
     * @return comma-separated list of first_level-second_level entries
     */
    public String getRequestFormat() {
        List<String> toJoin = new ArrayList<String>();
        for (SlideUserInterestUnit child : this.interests) {
            toJoin.add(child.getRequestFormat());
        }
        // For example, units (3, 12) and (5, 0) give "3-12,5", and an empty list gives "".
        return TextUtils.join(",", toJoin);
    }

    /**
     * Set {@link #interests}
     *
     * @param interests Value to set
     */
    public void setInterests(List<SlideUserInterestUnit> interests) {
        this.interests = interests;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle extras = new Bundle();
        // Interests travel as the request string and are parsed back by
        // SlideStringParser.parseInterestUnits, so this format and that parser must stay in step.
        extras.putString("interests", this.getRequestFormat());
        dest.writeBundle(extras);
    }

    public SlideUserInterests(Parcel in) {
        // setInterests below replaces this list.
        this.interests = new ArrayList<SlideUserInterestUnit>();
        Bundle extras = in.readBundle(getClass().getClassLoader());
        this.setInterests(SlideStringParser.parseInterestUnits(extras.getString("interests")));
    }

    public static final Parcelable.Creator<SlideUserInterests> CREATOR = new Parcelable
            .Creator<SlideUserInterests>() {
        public SlideUserInterests createFromParcel(final Parcel in) {
            return new SlideUserInterests(in);
        }

        public SlideUserInterests[] newArray(final int size) {
            return new SlideUserInterests[size];
        }
    };
}
