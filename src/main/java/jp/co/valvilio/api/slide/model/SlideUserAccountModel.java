/*
 * Holds a user's profile for account requests: birthday, gender, occupation, zip code, marital
 * status, children, annual income, car status and interests. Fields are public and also have
 * getters and setters, with enum types for the coded choices. To parcel, each enum is reduced to
 * its int value(), and the children and interests objects to their getRequestFormat strings, all
 * in one Bundle. The Parcel constructor reverses this with each type's of(int) and with
 * SlideStringParser, building new SlideUserChildrenInfo and SlideUserInterests objects.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jp.co.valvilio.api.slide.model.type.CarStatusType;
import jp.co.valvilio.api.slide.model.type.UserAnnualIncomeType;
import jp.co.valvilio.api.slide.model.type.UserGenderType;
import jp.co.valvilio.api.slide.model.type.UserMaritalType;
import jp.co.valvilio.api.slide.model.type.UserOccupationType;
import jp.co.valvilio.api.slide.util.SlideParamConvertUtils;
import jp.co.valvilio.api.slide.util.SlideStringParser;

public class SlideUserAccountModel implements Parcelable {

    public Integer birthday;
    public UserGenderType gender;
    public UserOccupationType occupation;
    public String zipCode;
    public UserMaritalType maritalStatus;
    public Integer childrenNum;
    public SlideUserChildrenInfo childrenInfo;
    public UserAnnualIncomeType annualIncome;
    public CarStatusType carStatus;
    public SlideUserInterests interests;

    /**
     * Leaves every field null; all of them must be set before writeToParcel is called.
     */
    public SlideUserAccountModel() {

    }

    /**
     * Stores the encoded date int as given. The three-argument overload below builds it from year,
     * month and day instead.
     */
    public void setBirthday(Integer birthday) {
        this.birthday = birthday;
    }

    public static final Parcelable.Creator<SlideUserAccountModel> CREATOR =
            new Parcelable.Creator<SlideUserAccountModel>() {
                @Override
                public SlideUserAccountModel createFromParcel(Parcel in) {
                    return new SlideUserAccountModel(in);
                }

                @Override
                public SlideUserAccountModel[] newArray(int size) {
                    return new SlideUserAccountModel[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();

        // Each getter result is unboxed or dereferenced here, so any null field throws
        // NullPointerException; only a fully filled model can be parceled.
        bundle.putInt("birthday", getBirthday());
        bundle.putInt("gender", getGender().value());
        bundle.putInt("occupation", getOccupation().value());
        bundle.putString("zipCode", getZipCode());
        bundle.putInt("maritalStatus", getMaritalStatus().value());
        bundle.putInt("childrenNum", getChildrenNum());
        // Children and interests go into the parcel as their request-format text, so
        // SlideStringParser in the constructor must accept that same text to rebuild them.
        bundle.putString("childrenInfo", getChildrenInfo().getRequestFormat());
        bundle.putInt("annualIncome", getAnnualIncome().value());
        bundle.putInt("carStatus", getCarStatus().value());
        bundle.putString("interests", getInterests().getRequestFormat());

        parcel.writeBundle(bundle);
    }

    public SlideUserAccountModel(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        // For each int key missing from the Bundle, getInt returns 0. That 0 then goes through the
        // same of(int) lookup as any other value.
        birthday = bundle.getInt("birthday");
        gender = UserGenderType.of(bundle.getInt("gender"));
        occupation = UserOccupationType.of(bundle.getInt("occupation"));
        zipCode = bundle.getString("zipCode");
        maritalStatus = UserMaritalType.of(bundle.getInt("maritalStatus"));
        childrenNum = bundle.getInt("childrenNum");

        // Rebuilds the children by parsing the text written by getRequestFormat into a list and
        // wrapping that list in a new info object.
        final String childrenInfo = bundle.getString("childrenInfo");
        final ArrayList<SlideUserChild> childrenList = SlideStringParser
                .parseUserChildren(childrenInfo);
        this.childrenInfo = new SlideUserChildrenInfo(childrenList);

        annualIncome = UserAnnualIncomeType.of(bundle.getInt("annualIncome"));
        carStatus = CarStatusType.of(bundle.getInt("carStatus"));

        // The interests take the same route: the text is parsed into interest units, and a new
        // SlideUserInterests is built from them.
        final String myInterests = bundle.getString("interests");
        final ArrayList<SlideUserInterestUnit> interestUnits = SlideStringParser
                .parseUserInterestUnits(myInterests);
        interests = new SlideUserInterests(interestUnits);
    }

    public void setBirthday(int year, int month, int day) {
        // Hands the encoding of the three parts to SlideParamConvertUtils.toDateInt and replaces
        // any birthday set through the Integer setter.
        this.birthday = SlideParamConvertUtils.toDateInt(year, month, day);
    }

    /**
     * Accepts exactly seven ASCII digits and nothing else: "1234567" passes, while "123-4567" and
     * "123456" fail. A null argument throws NullPointerException because matches is called on it.
     */
    public static boolean isZipCodeValid(String zipCode) {
        final String expr = "^[0-9]{7}$";
        return zipCode.matches(expr);
    }

    public UserAnnualIncomeType getAnnualIncome() {
        return this.annualIncome;
    }

    public Integer getBirthday() {
        return this.birthday;
    }

    public CarStatusType getCarStatus() {
        return this.carStatus;
    }

    public SlideUserChildrenInfo getChildrenInfo() {
        return this.childrenInfo;
    }

    public Integer getChildrenNum() {
        return this.childrenNum;
    }

    public UserGenderType getGender() {
        return this.gender;
    }

    public SlideUserInterests getInterests() {
        return this.interests;
    }

    public UserMaritalType getMaritalStatus() {
        return this.maritalStatus;
    }

    public UserOccupationType getOccupation() {
        return this.occupation;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public void setAnnualIncome(UserAnnualIncomeType annualIncome) {
        this.annualIncome = annualIncome;
    }

    public void setCarStatus(CarStatusType carStatus) {
        this.carStatus = carStatus;
    }

    public void setChildrenInfo(SlideUserChildrenInfo childrenInfo) {
        this.childrenInfo = childrenInfo;
    }

    public void setChildrenNum(Integer childrenNum) {
        this.childrenNum = childrenNum;
    }

    public void setGender(UserGenderType gender) {
        this.gender = gender;
    }

    public void setInterests(SlideUserInterests interests) {
        this.interests = interests;
    }

    public void setMaritalStatus(UserMaritalType marriedSt) {
        this.maritalStatus = marriedSt;
    }

    public void setOccupation(UserOccupationType occupation) {
        this.occupation = occupation;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

}
