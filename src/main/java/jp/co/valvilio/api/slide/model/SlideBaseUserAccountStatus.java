package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jp.co.valvilio.api.slide.model.type.CarStatusType;
import jp.co.valvilio.api.slide.model.type.UserAnnualIncomeType;
import jp.co.valvilio.api.slide.model.type.UserGenderType;
import jp.co.valvilio.api.slide.model.type.UserMaritalType;
import jp.co.valvilio.api.slide.model.type.UserOccupationType;
import jp.co.valvilio.api.slide.util.SlideParamConvertUtils;
import jp.co.valvilio.api.slide.util.SlideStringParser;

/**
 * 基本情報を表現するクラス
 */
@SuppressWarnings("unused")
public class SlideBaseUserAccountStatus implements Parcelable {

    /**
     * Gson fills these fields by their serialized names. The enum-backed fields hold raw int
     * codes: getters convert them with the type's of(...) and setters store value().
     */
    @SerializedName("birthday")
    public int birthday;

    @SerializedName("gender")
    public int gender;

    @SerializedName("occupation")
    public int occupation;

    @SerializedName("zipCode")
    public String zipCode;

    @SerializedName("maritalStatus")
    public int maritalStatus;

    @SerializedName("childrenNum")
    public int childrenNum;

    @SerializedName("childrenInfo")
    public String childrenInfo;

    @SerializedName("annualIncome")
    public int annualIncome;

    @SerializedName("carStatus")
    public int carStatus;

    @SerializedName("interests")
    public String interests;

    /**
     * Constructor.
     */
    @SuppressWarnings("WeakerAccess")
    public SlideBaseUserAccountStatus() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get user's annual income.
     *
     * @return Annual income.
     */
    public UserAnnualIncomeType getAnnualIncome() {
        return UserAnnualIncomeType.of(annualIncome);
    }

    /**
     * Get user's birthday.
     *
     * @return Birthday.
     */
    public int getBirthday() {
        return birthday;
    }

    /**
     * Get car status.
     *
     * @return Car status.
     */
    public CarStatusType getCarStatus() {
        return CarStatusType.of(carStatus);
    }

    /**
     * Get children information.
     *
     * @return Children information.
     */
    public SlideUserChildrenInfo getChildrenInfo() {
        // childrenInfo is stored as its request-format string and parsed again on every call.
        // Changes to the returned object are kept only after it is passed back to setChildrenInfo.
        ArrayList unitList = SlideStringParser.parseUserChildren(childrenInfo);
        return new SlideUserChildrenInfo(unitList);
    }

    /**
     * Get number of children.
     *
     * @return Children number.
     */
    public int getChildrenNum() {
        return childrenNum;
    }

    /**
     * Get user gender.
     *
     * @return Gender.
     */
    public UserGenderType getGender() {
        return UserGenderType.of(gender);
    }

    /**
     * Get user interests.
     *
     * @return Interests.
     */
    public SlideUserInterests getInterests() {
        // Parsed again from the stored string on every call, like getChildrenInfo; edit the
        // result, then pass it to setInterests to keep the changes.
        ArrayList unitList = SlideStringParser.parseUserInterestUnits(interests);
        return new SlideUserInterests(unitList);
    }

    /**
     * Get marital status.
     *
     * @return Marital status.
     */
    public UserMaritalType getMaritalStatus() {
        return UserMaritalType.of(maritalStatus);
    }

    /**
     * Get user occupation.
     *
     * @return Occupation.
     */
    public UserOccupationType getOccupation() {
        return UserOccupationType.of(occupation);
    }

    /**
     * Get user's zip code.
     *
     * @return Zip code.
     */
    public String getZipCode() {
        return zipCode;
    }

    /**
     * Set annual income.
     *
     * @param incomeType Annual income type.
     */
    public void setAnnualIncome(final UserAnnualIncomeType incomeType) {
        // incomeType must not be null, since value() is called on it. The same holds for every
        // enum setter here.
        annualIncome = incomeType.value();
    }

    /**
     * Set user's birthday.
     *
     * @param date Birthday.
     */
    public void setBirthday(final int date) {
        birthday = date;
    }

    /**
     * Set user's birthday.
     *
     * @param year  Year.
     * @param month Month.
     * @param day   Day.
     */
    public void setBirthday(final int year, final int month, final int day) {
        // Converts year, month and day into the single int that setBirthday(int) stores, so both
        // overloads leave birthday in one form.
        birthday = SlideParamConvertUtils.toDateInt(year, month, day);
    }

    /**
     * Set car status.
     *
     * @param carStatusType Car status.
     */
    public void setCarStatus(final CarStatusType carStatusType) {
        carStatus = carStatusType.value();
    }

    /**
     * Set children information.
     *
     * @param info Children information.
     */
    public void setChildrenInfo(final SlideUserChildrenInfo info) {
        // Stores only the request-format string of info, not the object. A null info throws a
        // NullPointerException.
        childrenInfo = info.getRequestFormat();
    }

    /**
     * Set number of children.
     *
     * @param num Children number.
     */
    public void setChildrenNum(final int num) {
        childrenNum = num;
    }

    /**
     * Set gender.
     *
     * @param genderType Gender type.
     */
    public void setGender(final UserGenderType genderType) {
        gender = genderType.value();
    }

    /**
     * Set interests.
     *
     * @param userInterests Interests.
     */
    public void setInterests(final SlideUserInterests userInterests) {
        interests = userInterests.getRequestFormat();
    }

    /**
     * Set marital status.
     *
     * @param maritalType Marital status.
     */
    public void setMaritalStatus(final UserMaritalType maritalType) {
        maritalStatus = maritalType.value();
    }

    /**
     * Set occupation.
     *
     * @param occupationType Occupation type.
     */
    public void setOccupation(final UserOccupationType occupationType) {
        occupation = occupationType.value();
    }

    /**
     * Set zip code.
     *
     * @param code Zip code.
     */
    public void setZipCode(final String code) {
        zipCode = code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // All state goes into one Bundle under the JSON names. The Parcel constructor must read
        // the same keys, and the order of the puts does not matter.
        Bundle bundle = new Bundle();
        bundle.putInt("birthday", getBirthday());
        // Enum fields are written through getX().value(), so each code passes through the type's
        // of(...) before it is written.
        bundle.putInt("gender", getGender().value());
        bundle.putInt("occupation", getOccupation().value());
        bundle.putString("zipCode", getZipCode());
        bundle.putInt("maritalStatus", getMaritalStatus().value());
        bundle.putInt("childrenNum", getChildrenNum());
        // childrenInfo and interests are parsed and re-formatted here rather than copied as the
        // stored strings.
        bundle.putString("childrenInfo", getChildrenInfo().getRequestFormat());
        bundle.putInt("annualIncome", getAnnualIncome().value());
        bundle.putInt("carStatus", getCarStatus().value());
        bundle.putString("interests", getInterests().getRequestFormat());
        dest.writeBundle(bundle);
    }

    /**
     * Constructor with bundle data
     *
     * @param bundle Parcel.
     */
    public SlideBaseUserAccountStatus(Parcel bundle) {
        super();
        // Reads back the single Bundle written by writeToParcel, using this class's loader.
        Bundle b = bundle.readBundle(this.getClass().getClassLoader());
        setBirthday(b.getInt("birthday"));
        setGender(UserGenderType.of(b.getInt("gender")));
        setOccupation(UserOccupationType.of(b.getInt("occupation")));
        setZipCode(b.getString("zipCode"));
        setMaritalStatus(UserMaritalType.of(b.getInt("maritalStatus")));
        setChildrenNum(b.getInt("childrenNum"));
        // The string is parsed into units and wrapped, and setChildrenInfo turns it back into
        // request format.
        ArrayList childrenList = SlideStringParser.parseUserChildren(
                b.getString("childrenInfo"));
        setChildrenInfo(new SlideUserChildrenInfo(childrenList));
        setAnnualIncome(UserAnnualIncomeType.of(b.getInt("annualIncome")));
        setCarStatus(CarStatusType.of(b.getInt("carStatus")));
        ArrayList interestList = SlideStringParser.parseUserInterestUnits(
                b.getString("interests"));
        setInterests(new SlideUserInterests(interestList));
    }

    /**
     * Required by Parcelable. It delegates to the Parcel constructor.
     */
    public static final Creator<SlideBaseUserAccountStatus> CREATOR = new Creator<SlideBaseUserAccountStatus>() {
        public SlideBaseUserAccountStatus createFromParcel(Parcel in) {
            return new SlideBaseUserAccountStatus(in);
        }

        public SlideBaseUserAccountStatus[] newArray(int size) {
            return new SlideBaseUserAccountStatus[size];
        }
    };

}
