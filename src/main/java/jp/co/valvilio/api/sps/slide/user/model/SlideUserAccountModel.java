/*
 * Holds a user's account profile as typed, nullable values rather than raw codes. The fields carry
 * no Gson annotations, and the setters store what they are given without conversion. Parceling
 * flattens each value into a Bundle as an int code or a request-format string, under the same keys
 * SlideBaseUserAccountStatus uses. The Parcel constructor turns them back into typed values
 * through each type's of() and the string parsers. A static check tests zip codes for seven
 * digits.
 */
package jp.co.valvilio.api.sps.slide.user.model;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

import jp.co.valvilio.api.sps.slide.user.model.type.CarStatusType;
import jp.co.valvilio.api.sps.slide.user.model.type.UserAnnualIncomeType;
import jp.co.valvilio.api.sps.slide.user.model.type.UserGenderType;
import jp.co.valvilio.api.sps.slide.user.model.type.UserMaritalType;
import jp.co.valvilio.api.sps.slide.user.model.type.UserOccupationType;
import jp.co.valvilio.api.sps.util.SlideParamConvertUtils;
import jp.co.valvilio.api.sps.util.SlideStringParser;

public class SlideUserAccountModel implements Parcelable {
    /**
     * Boxed and reference types let an unset field stay null. writeToParcel reads all ten, so each
     * must be set before parceling. Otherwise unboxing, or calling value() or getRequestFormat()
     * on null, throws NullPointerException.
     */
    Integer birthday;
    UserGenderType gender;
    UserOccupationType occupation;
    String zipCode;
    UserMaritalType maritalStatus;
    Integer childrenNum;
    SlideUserChildrenInfo childrenInfo;
    UserAnnualIncomeType annualIncome;
    CarStatusType carStatus;
    SlideUserInterests interests;

    public SlideUserAccountModel() {}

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

    /**
     * Check whether the zip-code consists of exactly seven digits.
     * @param zipCodeInput A string of zip-code.
     * @return True if format is valid, Otherwise false.
     */
    public static boolean isZipCodeValid(String zipCodeInput) {
        // matches() tests the whole string, so "1234567" passes while "123-4567", "123456" and
        // "12345678" fail.
        String zipCodeFormat = "^[0-9]{7}$";
        // zipCodeInput must not be null, since matches() is called on it directly.
        return zipCodeInput.matches(zipCodeFormat);
    }

    public void setAnnualIncome(UserAnnualIncomeType annualIncome) {
        this.annualIncome = annualIncome;
    }

    public void setBirthday(Integer birthday) {
        this.birthday = birthday;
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

    public void setMaritalStatus(UserMaritalType maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setOccupation(UserOccupationType occupation) {
        this.occupation = occupation;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        Bundle data = new Bundle();
        // Birthday here, and childrenNum below, are unboxed from Integer. Each typed value is
        // written as its value() code and each object as its request-format string.
        data.putInt("birthday", this.getBirthday());
        data.putInt("gender", this.getGender().value());
        data.putInt("occupation", this.getOccupation().value());
        data.putString("zipCode", this.getZipCode());
        data.putInt("maritalStatus", this.getMaritalStatus().value());
        data.putInt("childrenNum", this.getChildrenNum());
        // Children and interests travel as strings, so the receiving side gets newly parsed
        // objects, not the ones held here.
        data.putString("childrenInfo", this.getChildrenInfo().getRequestFormat());
        data.putInt("annualIncome", this.getAnnualIncome().value());
        data.putInt("carStatus", this.getCarStatus().value());
        data.putString("interests", this.getInterests().getRequestFormat());
        dest.writeBundle(data);
    }

    public static final Creator<SlideUserAccountModel> CREATOR = new Creator<SlideUserAccountModel>() {
        public SlideUserAccountModel[] newArray(int size) {
            return new SlideUserAccountModel[size];
        }

        public SlideUserAccountModel createFromParcel(android.os.Parcel source) {
            return new SlideUserAccountModel(source);
        }
    };

    public SlideUserAccountModel(android.os.Parcel in) {
        Bundle data = in.readBundle(getClass().getClassLoader());
        // Bundle.getInt returns 0 for a missing key, so birthday and childrenNum come back as 0,
        // never null.
        this.birthday = data.getInt("birthday");
        // Each int code becomes its type again through that type's of(), the reverse of value() in
        // writeToParcel.
        this.gender = UserGenderType.of(data.getInt("gender"));
        this.occupation = UserOccupationType.of(data.getInt("occupation"));
        this.zipCode = data.getString("zipCode");
        this.maritalStatus = UserMaritalType.of(data.getInt("maritalStatus"));
        this.childrenNum = data.getInt("childrenNum");
        // The children string is parsed into a raw ArrayList and wrapped in a new
        // SlideUserChildrenInfo. Interests take the same path below.
        ArrayList children = SlideStringParser.parseChildren(data.getString("childrenInfo"));
        this.childrenInfo = new SlideUserChildrenInfo(children);
        this.annualIncome = UserAnnualIncomeType.of(data.getInt("annualIncome"));
        this.carStatus = CarStatusType.of(data.getInt("carStatus"));
        ArrayList units = SlideStringParser.parseInterestUnits(data.getString("interests"));
        this.interests = new SlideUserInterests(units);
    }

    /**
     * Set the user's birthday from year, month and day.
     */
    public void setBirthday(final int year, final int month, final int day) {
        // Boxes the int from SlideParamConvertUtils.toIntDate into birthday, replacing any value
        // set through setBirthday(Integer).
        this.birthday = SlideParamConvertUtils.toIntDate(year, month, day);
    }
}
