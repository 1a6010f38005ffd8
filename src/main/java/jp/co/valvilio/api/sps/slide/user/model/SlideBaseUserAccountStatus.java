/*
 * Holds a user's account profile as the raw int codes and strings of the JSON, while its public
 * methods take and return typed values. Each getter turns a stored code into a type with that
 * type's of(), and each setter stores the value() of the type it is given. Children and interests
 * are kept as request-format strings and parsed into new objects on every get. Parceling writes
 * the JSON key names, reading values through the getters. The Parcel constructor restores them
 * through the setters, so both directions run through the same conversions.
 */
package jp.co.valvilio.api.sps.slide.user.model;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jp.co.valvilio.api.sps.slide.user.model.type.CarStatusType;
import jp.co.valvilio.api.sps.slide.user.model.type.UserAnnualIncomeType;
import jp.co.valvilio.api.sps.slide.user.model.type.UserGenderType;
import jp.co.valvilio.api.sps.slide.user.model.type.UserMaritalType;
import jp.co.valvilio.api.sps.slide.user.model.type.UserOccupationType;
import jp.co.valvilio.api.sps.util.SlideParamConvertUtils;
import jp.co.valvilio.api.sps.util.SlideStringParser;

public class SlideBaseUserAccountStatus implements Parcelable {
    /**
     * Fields are protected so subclasses share them. Gson fills them by their serialized names,
     * and a key absent from the JSON leaves an int at 0 and a String at null.
     */
    @SerializedName("birthday")
    protected int birthday;
    @SerializedName("gender")
    protected int gender;
    @SerializedName("occupation")
    protected int occupation;
    @SerializedName("zipCode")
    protected String zipCode;
    @SerializedName("maritalStatus")
    protected int maritalStatus;
    @SerializedName("childrenNum")
    protected int childrenNum;
    /**
     * Kept as a string, not an object, so changing what getChildrenInfo returns has no effect here
     * until it is passed back to setChildrenInfo.
     */
    @SerializedName("childrenInfo")
    protected String childrenInfo;
    @SerializedName("annualIncome")
    protected int annualIncome;
    @SerializedName("carStatus")
    protected int carStatus;
    @SerializedName("interests")
    protected String interests;

    public SlideBaseUserAccountStatus() {}

    public UserAnnualIncomeType getAnnualIncome() {
        return UserAnnualIncomeType.of(annualIncome);
    }

    public int getBirthday() {
        return birthday;
    }

    public CarStatusType getCarStatus() {
        return CarStatusType.of(carStatus);
    }

    /**
     * Parses the stored string on every call and wraps the list in a new SlideUserChildrenInfo.
     * Each caller gets a fresh object.
     */
    public SlideUserChildrenInfo getChildrenInfo() {
        ArrayList children = SlideStringParser.parseChildren(childrenInfo);
        return new SlideUserChildrenInfo(children);
    }

    public int getChildrenNum() {
        return childrenNum;
    }

    public UserGenderType getGender() {
        return UserGenderType.of(gender);
    }

    /**
     * Like getChildrenInfo: the interests string is parsed anew on each call into a new
     * SlideUserInterests.
     */
    public SlideUserInterests getInterests() {
        ArrayList units = SlideStringParser.parseInterestUnits(interests);
        return new SlideUserInterests(units);
    }

    public UserMaritalType getMaritalStatus() {
        return UserMaritalType.of(maritalStatus);
    }

    public UserOccupationType getOccupation() {
        return UserOccupationType.of(occupation);
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * The argument must not be null, since its value() is called directly. The same holds for the
     * other typed setters, which call value() or getRequestFormat() on what they receive.
     */
    public void setAnnualIncome(UserAnnualIncomeType annualIncomeState) {
        annualIncome = annualIncomeState.value();
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setCarStatus(CarStatusType carStatusState) {
        carStatus = carStatusState.value();
    }

    public void setChildrenInfo(SlideUserChildrenInfo children) {
        childrenInfo = children.getRequestFormat();
    }

    public void setChildrenNum(int childrenNum) {
        this.childrenNum = childrenNum;
    }

    public void setGender(UserGenderType gender) {
        this.gender = gender.value();
    }

    public void setInterests(SlideUserInterests interests) {
        this.interests = interests.getRequestFormat();
    }

    public void setMaritalStatus(UserMaritalType maritalStatus) {
        this.maritalStatus = maritalStatus.value();
    }

    public void setOccupation(UserOccupationType occupation) {
        this.occupation = occupation.value();
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Typed fields are read through their getters and turned back with value() or
        // getRequestFormat(). What is written is therefore the re-encoded code or string, not the
        // raw field.
        Bundle data = new Bundle();
        data.putInt("birthday", this.getBirthday());
        data.putInt("gender", this.getGender().value());
        data.putInt("occupation", this.getOccupation().value());
        data.putString("zipCode", this.getZipCode());
        data.putInt("maritalStatus", this.getMaritalStatus().value());
        data.putInt("childrenNum", this.getChildrenNum());
        // A null childrenInfo reaches SlideStringParser.parseChildren unchanged here, so parceling
        // such an instance depends on how that parser treats null.
        data.putString("childrenInfo", this.getChildrenInfo().getRequestFormat());
        data.putInt("annualIncome", this.getAnnualIncome().value());
        data.putInt("carStatus", this.getCarStatus().value());
        data.putString("interests", this.getInterests().getRequestFormat());
        dest.writeBundle(data);
    }

    public static final Creator<SlideBaseUserAccountStatus> CREATOR = new Creator<SlideBaseUserAccountStatus>() {
        public SlideBaseUserAccountStatus[] newArray(int size) {
            return new SlideBaseUserAccountStatus[size];
        }

        public SlideBaseUserAccountStatus createFromParcel(android.os.Parcel source) {
            return new SlideBaseUserAccountStatus(source);
        }
    };

    public SlideBaseUserAccountStatus(android.os.Parcel in) {
        // Reads the same keys writeToParcel wrote and stores them through the setters. Each int
        // code goes into its type with of() and straight back out with value().
        Bundle data = in.readBundle(getClass().getClassLoader());
        this.setBirthday(data.getInt("birthday"));
        this.setGender(UserGenderType.of(data.getInt("gender")));
        this.setOccupation(UserOccupationType.of(data.getInt("occupation")));
        this.setZipCode(data.getString("zipCode"));
        this.setMaritalStatus(UserMaritalType.of(data.getInt("maritalStatus")));
        this.setChildrenNum(data.getInt("childrenNum"));
        // The children string is parsed into a list and wrapped, then setChildrenInfo turns it
        // back into request format for storage. Interests follow the same path below.
        ArrayList children = SlideStringParser.parseChildren(data.getString("childrenInfo"));
        this.setChildrenInfo(new SlideUserChildrenInfo(children));
        this.setAnnualIncome(UserAnnualIncomeType.of(data.getInt("annualIncome")));
        this.setCarStatus(CarStatusType.of(data.getInt("carStatus")));
        ArrayList units = SlideStringParser.parseInterestUnits(data.getString("interests"));
        this.setInterests(new SlideUserInterests(units));
    }

    /**
     * Set the user's birthday from year, month and day.
     */
    public void setBirthday(final int year, final int month, final int day) {
        // Overwrites any birthday set through setBirthday(int), storing whatever int
        // SlideParamConvertUtils.toIntDate builds from the three parts.
        this.birthday = SlideParamConvertUtils.toIntDate(year, month, day);
    }
}
