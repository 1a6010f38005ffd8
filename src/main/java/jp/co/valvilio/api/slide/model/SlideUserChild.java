/*
 * Holds one child of a user as a birth year and a UserGenderType, and turns it into a short
 * "gender-year" string for requests. Parceling stores both values as ints in a Bundle, and the
 * Parcel constructor rebuilds the gender through UserGenderType.of, so the int written by value()
 * has to map back through of().
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import jp.co.valvilio.api.slide.model.type.UserGenderType;

public class SlideUserChild implements Parcelable {
    private UserGenderType gender;
    private int birthYear;
    
    public static final Creator<SlideUserChild> CREATOR = new Creator<SlideUserChild>() {
        @Override
        public SlideUserChild createFromParcel(Parcel in) {
            return new SlideUserChild(in);
        }

        @Override
        public SlideUserChild[] newArray(int size) {
            return new SlideUserChild[size];
        }
    };

    public SlideUserChild(int birthYear, UserGenderType gender) {
        this.birthYear = birthYear;
        this.gender = gender;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("birthYear", getBirthYear());
        bundle.putInt("gender", getGender().value());
        
        out.writeBundle(bundle);
    }

    public SlideUserChild(Parcel in) {
    	// The Bundle is read with this class's loader, and the keys read here must match those
    	// written in writeToParcel.
    	Bundle bundle = in.readBundle(this.getClass().getClassLoader());
    	this.birthYear = bundle.getInt("birthYear");
        this.gender = UserGenderType.of(bundle.getInt("gender"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public UserGenderType getGender() {
        return gender;
    }

    public void setGender(UserGenderType gender) {
        this.gender = gender;
    }
    
    /**
     * Puts the gender's int value before a hyphen and the birth year after it, so a child born in
     * 2010 whose gender value() is 2 gives "2-2010".
     */
    public String getRequestFormat() {
        return Integer.toString(this.getGender().value()) + "-" + Integer.toString(this.getBirthYear());
    }
}
