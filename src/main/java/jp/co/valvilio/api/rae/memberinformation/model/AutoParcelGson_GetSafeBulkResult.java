/*
 * Holds an immutable member-profile result made of eighteen strings, a GenderType and an optional
 * LocalDate birthDay, with each field's SerializedName giving the JSON key Gson binds to it. The
 * Parcel constructor rebuilds an instance by reading the twenty values in writeToParcel's order
 * and handing them to the private constructor. The private constructor rejects null for every
 * field except birthDay. equals, hashCode and toString all treat birthDay as possibly null, and
 * equals accepts any GetSafeBulkResult through its getters.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

import org.threeten.bp.LocalDate;

final class AutoParcelGson_GetSafeBulkResult extends GetSafeBulkResult {

    /**
     * Used by every readValue call in the Parcel constructor to load values that were stored with
     * their class, such as GenderType or LocalDate.
     */
    public static final ClassLoader classLoader = AutoParcelGson_GetSafeBulkResult.class.getClassLoader();

    /**
     * Android looks up this public static field to unmarshal instances. createFromParcel delegates
     * to the Parcel constructor, and newArray gives an array of nulls.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetSafeBulkResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetSafeBulkResult>() {
        @SuppressWarnings("unchecked")
        @Override
        public AutoParcelGson_GetSafeBulkResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetSafeBulkResult(in);
        }

        @Override
        public AutoParcelGson_GetSafeBulkResult[] newArray(int size) {
            return new AutoParcelGson_GetSafeBulkResult[size];
        }
    };

    /**
     * Most JSON keys here match the field names. The exceptions are handled by the annotations
     * below, so renaming a field alone does not change the JSON binding.
     */
    @SerializedName("openId")
    private final String openId;

    @SerializedName("pointAccount")
    private final String pointAccount;

    @SerializedName("emailAddress")
    private final String emailAddress;

    @SerializedName("mobileEmail")
    private final String mobileEmail;

    @SerializedName("lastName")
    private final String lastName;

    @SerializedName("firstName")
    private final String firstName;

    /**
     * The keys firstNameKataKana and lastNameKataKana capitalise the second K, unlike the field
     * names. A key spelled differently would not bind to these fields.
     */
    @SerializedName("firstNameKataKana")
    private final String firstNameKatakana;

    @SerializedName("lastNameKataKana")
    private final String lastNameKatakana;

    /**
     * The nickName key binds to the all-lowercase nickname field.
     */
    @SerializedName("nickName")
    private final String nickname;

    /**
     * Gson binds the sex key here as a GenderType, which the constructor requires to be non-null.
     */
    @SerializedName("sex")
    private final GenderType gender;

    /**
     * This is the only field allowed to be null. The constructor stores it without a check, and
     * equals, hashCode and toString each have a branch or a result for the null case.
     */
    @Nullable @SerializedName("birthDay")
    private final LocalDate birthDay;

    @SerializedName("zip")
    private final String zip;

    @SerializedName("prefecture")
    private final String prefecture;

    @SerializedName("city")
    private final String city;

    @SerializedName("street")
    private final String street;

    @SerializedName("fullAddress")
    private final String fullAddress;

    @SerializedName("countryCode")
    private final String countryCode;

    /**
     * The tel, keitai and fax keys bind the three phone fields. They are the same keys the
     * telephone-only result class in this package uses.
     */
    @SerializedName("tel")
    private final String telephoneNumber;

    @SerializedName("keitai")
    private final String mobileNumber;

    @SerializedName("fax")
    private final String faxNumber;

    /**
     * Checks every argument except birthDay in parameter order and throws NullPointerException
     * naming the first null field. Assignments made before that check are lost along with the
     * unfinished object.
     */
    private AutoParcelGson_GetSafeBulkResult(
            String openId,
            String pointAccount,
            String emailAddress,
            String mobileEmail,
            String lastName,
            String firstName,
            String firstNameKatakana,
            String lastNameKatakana,
            String nickname,
            GenderType gender,
            @Nullable LocalDate birthDay,
            String zip,
            String prefecture,
            String city,
            String street,
            String fullAddress,
            String countryCode,
            String telephoneNumber,
            String mobileNumber,
            String faxNumber) {
        if (openId == null) {
            throw new NullPointerException("Null openId");
        }
        this.openId = openId;
        if (pointAccount == null) {
            throw new NullPointerException("Null pointAccount");
        }
        this.pointAccount = pointAccount;
        if (emailAddress == null) {
            throw new NullPointerException("Null emailAddress");
        }
        this.emailAddress = emailAddress;
        if (mobileEmail == null) {
            throw new NullPointerException("Null mobileEmail");
        }
        this.mobileEmail = mobileEmail;
        if (lastName == null) {
            throw new NullPointerException("Null lastName");
        }
        this.lastName = lastName;
        if (firstName == null) {
            throw new NullPointerException("Null firstName");
        }
        this.firstName = firstName;
        if (firstNameKatakana == null) {
            throw new NullPointerException("Null firstNameKatakana");
        }
        this.firstNameKatakana = firstNameKatakana;
        if (lastNameKatakana == null) {
            throw new NullPointerException("Null lastNameKatakana");
        }
        this.lastNameKatakana = lastNameKatakana;
        if (nickname == null) {
            throw new NullPointerException("Null nickname");
        }
        this.nickname = nickname;
        if (gender == null) {
            throw new NullPointerException("Null gender");
        }
        this.gender = gender;
        this.birthDay = birthDay;
        if (zip == null) {
            throw new NullPointerException("Null zip");
        }
        this.zip = zip;
        if (prefecture == null) {
            throw new NullPointerException("Null prefecture");
        }
        this.prefecture = prefecture;
        if (city == null) {
            throw new NullPointerException("Null city");
        }
        this.city = city;
        if (street == null) {
            throw new NullPointerException("Null street");
        }
        this.street = street;
        if (fullAddress == null) {
            throw new NullPointerException("Null fullAddress");
        }
        this.fullAddress = fullAddress;
        if (countryCode == null) {
            throw new NullPointerException("Null countryCode");
        }
        this.countryCode = countryCode;
        if (telephoneNumber == null) {
            throw new NullPointerException("Null telephoneNumber");
        }
        this.telephoneNumber = telephoneNumber;
        if (mobileNumber == null) {
            throw new NullPointerException("Null mobileNumber");
        }
        this.mobileNumber = mobileNumber;
        if (faxNumber == null) {
            throw new NullPointerException("Null faxNumber");
        }
        this.faxNumber = faxNumber;
    }

    /**
     * Reads twenty tagged values in writeToParcel's order. The eleventh value is birthDay, which
     * can come back as null because writeValue records a null and readValue returns it. A null
     * read into any other position is rejected by the private constructor.
     */
    @SuppressWarnings("unchecked")
    public AutoParcelGson_GetSafeBulkResult(Parcel in){
        this(
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (GenderType) in.readValue(classLoader),
                (LocalDate) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader));
    }

    /**
     * Writes every field, including a null birthDay, so that each value keeps its position for the
     * matching reads in the Parcel constructor. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(openId);
        dest.writeValue(pointAccount);
        dest.writeValue(emailAddress);
        dest.writeValue(mobileEmail);
        dest.writeValue(lastName);
        dest.writeValue(firstName);
        dest.writeValue(firstNameKatakana);
        dest.writeValue(lastNameKatakana);
        dest.writeValue(nickname);
        dest.writeValue(gender);
        dest.writeValue(birthDay);
        dest.writeValue(zip);
        dest.writeValue(prefecture);
        dest.writeValue(city);
        dest.writeValue(street);
        dest.writeValue(fullAddress);
        dest.writeValue(countryCode);
        dest.writeValue(telephoneNumber);
        dest.writeValue(mobileNumber);
        dest.writeValue(faxNumber);
    }

    /**
     * 0 signals that the written values carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getOpenId() {
        return openId;
    }

    @Override
    public String getPointAccount() {
        return pointAccount;
    }

    @Override
    public String getEmailAddress() {
        return emailAddress;
    }

    @Override
    public String getMobileEmail() {
        return mobileEmail;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getFirstNameKatakana() {
        return firstNameKatakana;
    }

    @Override
    public String getLastNameKatakana() {
        return lastNameKatakana;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public GenderType getGender() {
        return gender;
    }

    /**
     * Returns null when no birth date was set, so callers must check it before use.
     */
    @Nullable @Override
    public LocalDate getBirthDay() {
        return birthDay;
    }

    @Override
    public String getZip() {
        return zip;
    }

    @Override
    public String getPrefecture() {
        return prefecture;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getStreet() {
        return street;
    }

    @Override
    public String getFullAddress() {
        return fullAddress;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    @Override
    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public String getFaxNumber() {
        return faxNumber;
    }

    /**
     * Lists all twenty fields in declaration order, names, addresses and phone numbers included. A
     * missing birthDay prints as null.
     */
    @Override
    public String toString() {
        return "GetSafeBulkResult{"
                + "openId=" + openId
                + ", pointAccount=" + pointAccount
                + ", emailAddress=" + emailAddress
                + ", mobileEmail=" + mobileEmail
                + ", lastName=" + lastName
                + ", firstName=" + firstName
                + ", firstNameKatakana=" + firstNameKatakana
                + ", lastNameKatakana=" + lastNameKatakana
                + ", nickname=" + nickname
                + ", gender=" + gender
                + ", birthDay=" + birthDay
                + ", zip=" + zip
                + ", prefecture=" + prefecture
                + ", city=" + city
                + ", street=" + street
                + ", fullAddress=" + fullAddress
                + ", countryCode=" + countryCode
                + ", telephoneNumber=" + telephoneNumber
                + ", mobileNumber=" + mobileNumber
                + ", faxNumber=" + faxNumber
                + "}";
    }

    /**
     * Works through getters, so any GetSafeBulkResult can match. birthDay is compared null-safely:
     * two nulls match, and a null against a date does not. Every other field is known non-null, so
     * it is compared with a direct equals call.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetSafeBulkResult) {
            GetSafeBulkResult that = (GetSafeBulkResult) o;
            return (this.openId.equals(that.getOpenId()))
                    && (this.pointAccount.equals(that.getPointAccount()))
                    && (this.emailAddress.equals(that.getEmailAddress()))
                    && (this.mobileEmail.equals(that.getMobileEmail()))
                    && (this.lastName.equals(that.getLastName()))
                    && (this.firstName.equals(that.getFirstName()))
                    && (this.firstNameKatakana.equals(that.getFirstNameKatakana()))
                    && (this.lastNameKatakana.equals(that.getLastNameKatakana()))
                    && (this.nickname.equals(that.getNickname()))
                    && (this.gender.equals(that.getGender()))
                    && ((this.birthDay == null) ? (that.getBirthDay() == null) : this.birthDay.equals(that.getBirthDay()))
                    && (this.zip.equals(that.getZip()))
                    && (this.prefecture.equals(that.getPrefecture()))
                    && (this.city.equals(that.getCity()))
                    && (this.street.equals(that.getStreet()))
                    && (this.fullAddress.equals(that.getFullAddress()))
                    && (this.countryCode.equals(that.getCountryCode()))
                    && (this.telephoneNumber.equals(that.getTelephoneNumber()))
                    && (this.mobileNumber.equals(that.getMobileNumber()))
                    && (this.faxNumber.equals(that.getFaxNumber()));
        }
        return false;
    }

    /**
     * Uses the same multiply-by-1000003-then-XOR step over all twenty fields, and a null birthDay
     * XORs in 0. For example, an openId of "1", whose String hash is 49, turns 1000003 into
     * 1000050 at the first step; the next multiply then overflows and wraps.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= openId.hashCode();
        h *= 1000003;
        h ^= pointAccount.hashCode();
        h *= 1000003;
        h ^= emailAddress.hashCode();
        h *= 1000003;
        h ^= mobileEmail.hashCode();
        h *= 1000003;
        h ^= lastName.hashCode();
        h *= 1000003;
        h ^= firstName.hashCode();
        h *= 1000003;
        h ^= firstNameKatakana.hashCode();
        h *= 1000003;
        h ^= lastNameKatakana.hashCode();
        h *= 1000003;
        h ^= nickname.hashCode();
        h *= 1000003;
        h ^= gender.hashCode();
        h *= 1000003;
        h ^= (birthDay == null) ? 0 : this.birthDay.hashCode();
        h *= 1000003;
        h ^= zip.hashCode();
        h *= 1000003;
        h ^= prefecture.hashCode();
        h *= 1000003;
        h ^= city.hashCode();
        h *= 1000003;
        h ^= street.hashCode();
        h *= 1000003;
        h ^= fullAddress.hashCode();
        h *= 1000003;
        h ^= countryCode.hashCode();
        h *= 1000003;
        h ^= telephoneNumber.hashCode();
        h *= 1000003;
        h ^= mobileNumber.hashCode();
        h *= 1000003;
        h ^= faxNumber.hashCode();
        return h;
    }

    /**
     * Adds no fields or methods to GetSafeBulkResult.Builder.
     */
    public static final class Builder extends GetSafeBulkResult.Builder {

        public Builder() {
            // The set is created but not kept.
            new BitSet();
        }

    }
}
