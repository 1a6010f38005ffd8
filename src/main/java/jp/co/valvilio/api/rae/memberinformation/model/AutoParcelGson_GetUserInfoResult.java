/*
 * Holds one member's profile as an immutable value that Gson fills from the JSON keys named in
 * @SerializedName and that Android can pass between components in a Parcel. writeToParcel writes
 * the nineteen properties in a fixed order. The Parcel constructor, reached through CREATOR, reads
 * them back in that same order and rejects null for every reference property except birthDay.
 * equals, hashCode and toString cover all nineteen properties, and equals reads the other side
 * through the GetUserInfoResult getters, so any implementation of that type can match.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

import org.threeten.bp.LocalDate;


final class AutoParcelGson_GetUserInfoResult extends GetUserInfoResult {

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray only sizes a typed array.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetUserInfoResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetUserInfoResult>() {

        @Override
        public AutoParcelGson_GetUserInfoResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetUserInfoResult(in);
        }

        @Override
        public AutoParcelGson_GetUserInfoResult[] newArray(int size) {
            return new AutoParcelGson_GetUserInfoResult[size];
        }
        
    };
    
    /**
     * Class loader passed to every readValue call, so values whose classes are packaged with the
     * app, such as GenderType or LocalDate, can be resolved while unmarshalling.
     */
    public static final ClassLoader CL = AutoParcelGson_GetUserInfoResult.class.getClassLoader();

    /**
     * Primitive id. It is written and read as a boxed Long and enters hashCode through a
     * 64-to-32-bit fold rather than a hashCode call.
     */
    @SerializedName("easyId")
    private final long easyId;

    @SerializedName("openId")
    private final String openId;

    @SerializedName("emailAddress")
    private final String emailAddress;

    @SerializedName("mobileEmail")
    private final String mobileEmail;

    @SerializedName("lastName")
    private final String lastName;

    @SerializedName("firstName")
    private final String firstName;

    /**
     * The JSON key spells KataKana with a capital K, while the field and getter use Katakana.
     * Renaming either side changes which key Gson binds.
     */
    @SerializedName("firstNameKataKana")
    private final String firstNameKatakana;

    @SerializedName("lastNameKataKana")
    private final String lastNameKatakana;

    @SerializedName("nickName")
    private final String nickname;

    /**
     * Bound to the JSON key sex but exposed as gender. Apart from birthDay, it is the only
     * reference property that is not a String.
     */
    @SerializedName("sex")
    private final GenderType gender;

    /**
     * The one property allowed to be null. The constructor does not check it, and equals, hashCode
     * and the getter all handle null explicitly.
     */
    @SerializedName("birthDay")
    @Nullable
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

    @SerializedName("tel")
    private final String telephoneNumber;

    @SerializedName("keitai")
    private final String mobileNumber;

    @SerializedName("fax")
    private final String faxNumber;

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. All nineteen values are read
     * first, in exactly the write order, and only then checked and assigned. Adding or reordering
     * a property therefore needs the same change in both methods; otherwise later slots are cast
     * to the wrong type and a ClassCastException follows.
     */
    public AutoParcelGson_GetUserInfoResult(Parcel source) {
        // readValue returns a boxed Long here and the cast unboxes it, so this slot must hold a
        // non-null Long.
        long paramEasyId = (Long) source.readValue(CL);
        String paramOpenId = (String) source.readValue(CL);
        String paramEmailAddress = (String) source.readValue(CL);
        String paramMobileEmail = (String) source.readValue(CL);
        String paramLastName = (String) source.readValue(CL);
        String paramFirstName = (String) source.readValue(CL);
        String paramFirstNameKatakana = (String) source.readValue(CL);
        String paramLastNameKatakana = (String) source.readValue(CL);
        String paramNickname = (String) source.readValue(CL);
        GenderType paramGender = (GenderType) source.readValue(CL);
        LocalDate paramBirthDay = (LocalDate) source.readValue(CL);
        String paramZip = (String) source.readValue(CL);
        String paramPrefecture = (String) source.readValue(CL);
        String paramCity = (String) source.readValue(CL);
        String paramStreet = (String) source.readValue(CL);
        String paramFullAddress = (String) source.readValue(CL);
        String paramTelephoneNumber = (String) source.readValue(CL);
        String paramMobileNumber = (String) source.readValue(CL);
        String paramFaxNumber = (String) source.readValue(CL);

        // From here on, every reference property except birthDay is mandatory. A null aborts
        // construction with a NullPointerException naming the property; for example, a parcel
        // whose zip slot is null fails with the message Null zip.
        this.easyId = paramEasyId;

        if (paramOpenId == null) {
            throw new NullPointerException("Null openId"); //$NON-NLS-1$
        }
        this.openId = paramOpenId;

        if (paramEmailAddress == null) {
            throw new NullPointerException("Null emailAddress"); //$NON-NLS-1$
        }
        this.emailAddress = paramEmailAddress;

        if (paramMobileEmail == null) {
            throw new NullPointerException("Null mobileEmail"); //$NON-NLS-1$
        }
        this.mobileEmail = paramMobileEmail;

        if (paramLastName == null) {
            throw new NullPointerException("Null lastName"); //$NON-NLS-1$
        }
        this.lastName = paramLastName;

        if (paramFirstName == null) {
            throw new NullPointerException("Null firstName"); //$NON-NLS-1$
        }
        this.firstName = paramFirstName;

        if (paramFirstNameKatakana == null) {
            throw new NullPointerException("Null firstNameKatakana"); //$NON-NLS-1$
        }
        this.firstNameKatakana = paramFirstNameKatakana;

        if (paramLastNameKatakana == null) {
            throw new NullPointerException("Null lastNameKatakana"); //$NON-NLS-1$
        }
        this.lastNameKatakana = paramLastNameKatakana;

        if (paramNickname == null) {
            throw new NullPointerException("Null nickname"); //$NON-NLS-1$
        }
        this.nickname = paramNickname;

        if (paramGender == null) {
            throw new NullPointerException("Null gender"); //$NON-NLS-1$
        }
        this.gender = paramGender;

        // No null check here, matching the @Nullable annotation on the field.
        this.birthDay = paramBirthDay;

        if (paramZip == null) {
            throw new NullPointerException("Null zip"); //$NON-NLS-1$
        }
        this.zip = paramZip;

        if (paramPrefecture == null) {
            throw new NullPointerException("Null prefecture"); //$NON-NLS-1$
        }
        this.prefecture = paramPrefecture;

        if (paramCity == null) {
            throw new NullPointerException("Null city"); //$NON-NLS-1$
        }
        this.city = paramCity;

        if (paramStreet == null) {
            throw new NullPointerException("Null street"); //$NON-NLS-1$
        }
        this.street = paramStreet;

        if (paramFullAddress == null) {
            throw new NullPointerException("Null fullAddress"); //$NON-NLS-1$
        }
        this.fullAddress = paramFullAddress;

        if (paramTelephoneNumber == null) {
            throw new NullPointerException("Null telephoneNumber"); //$NON-NLS-1$
        }
        this.telephoneNumber = paramTelephoneNumber;

        if (paramMobileNumber == null) {
            throw new NullPointerException("Null mobileNumber"); //$NON-NLS-1$
        }
        this.mobileNumber = paramMobileNumber;

        if (paramFaxNumber == null) {
            throw new NullPointerException("Null faxNumber"); //$NON-NLS-1$
        }
        this.faxNumber = paramFaxNumber;
    }

    /**
     * Two results are equal when every property matches. The other side is read through its
     * getters, so this works against any GetUserInfoResult, not only this class.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
    
        // instanceof is false for null, so equals(null) skips this branch and returns false.
        if (o instanceof GetUserInfoResult) {
            GetUserInfoResult that = (GetUserInfoResult) o;
            // birthDay is compared null-safely. The other references use equals directly because
            // the constructor has already ruled out null for them.
            return (this.easyId == that.getEasyId())
                    && (this.openId.equals(that.getOpenId()))
                    && (this.emailAddress.equals(that.getEmailAddress()))
                    && (this.mobileEmail.equals(that.getMobileEmail()))
                    && (this.lastName.equals(that.getLastName()))
                    && (this.firstName.equals(that.getFirstName()))
                    && (this.firstNameKatakana.equals(that.getFirstNameKatakana()))
                    && (this.lastNameKatakana.equals(that.getLastNameKatakana()))
                    && (this.nickname.equals(that.getNickname()))
                    && (this.gender.equals(that.getGender()))
                    && (this.birthDay == null ? that.getBirthDay() == null : this.birthDay.equals(that.getBirthDay()))
                    && (this.zip.equals(that.getZip()))
                    && (this.prefecture.equals(that.getPrefecture()))
                    && (this.city.equals(that.getCity()))
                    && (this.street.equals(that.getStreet()))
                    && (this.fullAddress.equals(that.getFullAddress()))
                    && (this.telephoneNumber.equals(that.getTelephoneNumber()))
                    && (this.mobileNumber.equals(that.getMobileNumber()))
                    && (this.faxNumber.equals(that.getFaxNumber()));
        }
        return false;
    }

    /**
     * Combines the properties in the same order as equals. It starts at 1, then for each property
     * multiplies by 1000003 and XORs in that property's hash, letting int overflow wrap. Equal
     * objects therefore get equal hashes, and reordering the steps changes every result.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by XORing its high half into its low half, the same
        // fold Long.hashCode uses. For example, easyId 4294967301 (2^32 + 5) gives 5 XOR 1 = 4.
        h ^= (int) (this.easyId ^ (this.easyId >>> 32));
        h *= 1000003;
        h ^= this.openId.hashCode();
        h *= 1000003;
        h ^= this.emailAddress.hashCode();
        h *= 1000003;
        h ^= this.mobileEmail.hashCode();
        h *= 1000003;
        h ^= this.lastName.hashCode();
        h *= 1000003;
        h ^= this.firstName.hashCode();
        h *= 1000003;
        h ^= this.firstNameKatakana.hashCode();
        h *= 1000003;
        h ^= this.lastNameKatakana.hashCode();
        h *= 1000003;
        h ^= this.nickname.hashCode();
        h *= 1000003;
        h ^= this.gender.hashCode();
        h *= 1000003;
        // A null birthDay contributes 0, consistent with the null-safe branch in equals.
        h ^= (this.birthDay == null) ? 0 : this.birthDay.hashCode();
        h *= 1000003;
        h ^= this.zip.hashCode();
        h *= 1000003;
        h ^= this.prefecture.hashCode();
        h *= 1000003;
        h ^= this.city.hashCode();
        h *= 1000003;
        h ^= this.street.hashCode();
        h *= 1000003;
        h ^= this.fullAddress.hashCode();
        h *= 1000003;
        h ^= this.telephoneNumber.hashCode();
        h *= 1000003;
        h ^= this.mobileNumber.hashCode();
        h *= 1000003;
        h ^= this.faxNumber.hashCode();
        return h;
    }

    /**
     * Lists every property in declaration order, with a missing birthDay printed as null. The
     * output includes names, addresses and phone numbers, so it carries the full profile.
     */
    @SuppressWarnings("nls")
    @Override
    public String toString() {
        return new StringBuilder("GetUserInfoResult{easyId=").append(this.easyId)
                .append(", openId=").append(this.openId)
                .append(", emailAddress=").append(this.emailAddress)
                .append(", mobileEmail=").append(this.mobileEmail)
                .append(", lastName=").append(this.lastName)
                .append(", firstName=").append(this.firstName)
                .append(", firstNameKatakana=").append(this.firstNameKatakana)
                .append(", lastNameKatakana=").append(this.lastNameKatakana)
                .append(", nickname=").append(this.nickname)
                .append(", gender=").append(this.gender)
                .append(", birthDay=").append(this.birthDay)
                .append(", zip=").append(this.zip)
                .append(", prefecture=").append(this.prefecture)
                .append(", city=").append(this.city)
                .append(", street=").append(this.street)
                .append(", fullAddress=").append(this.fullAddress)
                .append(", telephoneNumber=").append(this.telephoneNumber)
                .append(", mobileNumber=").append(this.mobileNumber)
                .append(", faxNumber=").append(this.faxNumber).append("}").toString();
    }

    /**
     * Returns 0 because no property is a file descriptor that would need the
     * CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each property with writeValue, which tags it with its type. This order is the
     * contract the Parcel constructor reads back, and flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long is autoboxed to Long, which is why the constructor reads this slot with a Long
        // cast.
        dest.writeValue(this.easyId);
        dest.writeValue(this.openId);
        dest.writeValue(this.emailAddress);
        dest.writeValue(this.mobileEmail);
        dest.writeValue(this.lastName);
        dest.writeValue(this.firstName);
        dest.writeValue(this.firstNameKatakana);
        dest.writeValue(this.lastNameKatakana);
        dest.writeValue(this.nickname);
        dest.writeValue(this.gender);
        dest.writeValue(this.birthDay);
        dest.writeValue(this.zip);
        dest.writeValue(this.prefecture);
        dest.writeValue(this.city);
        dest.writeValue(this.street);
        dest.writeValue(this.fullAddress);
        dest.writeValue(this.telephoneNumber);
        dest.writeValue(this.mobileNumber);
        dest.writeValue(this.faxNumber);
    }

    @Override
    public long getEasyId() {
        return this.easyId;
    }

    @Override
    public String getOpenId() {
        return this.openId;
    }

    @Override
    public String getEmailAddress() {
        return this.emailAddress;
    }

    @Override
    public String getMobileEmail() {
        return this.mobileEmail;
    }

    @Override
    public String getLastName() {
        return this.lastName;
    }

    @Override
    public String getFirstName() {
        return this.firstName;
    }

    @Override
    public String getFirstNameKatakana() {
        return this.firstNameKatakana;
    }

    @Override
    public String getLastNameKatakana() {
        return this.lastNameKatakana;
    }

    @Override
    public String getNickname() {
        return this.nickname;
    }

    @Override
    public GenderType getGender() {
        return this.gender;
    }

    @Nullable
    @Override
    public LocalDate getBirthDay() {
        return this.birthDay;
    }

    @Override
    public String getZip() {
        return this.zip;
    }

    @Override
    public String getPrefecture() {
        return this.prefecture;
    }

    @Override
    public String getCity() {
        return this.city;
    }

    @Override
    public String getStreet() {
        return this.street;
    }

    @Override
    public String getFullAddress() {
        return this.fullAddress;
    }

    @Override
    public String getTelephoneNumber() {
        return this.telephoneNumber;
    }

    @Override
    public String getMobileNumber() {
        return this.mobileNumber;
    }

    @Override
    public String getFaxNumber() {
        return this.faxNumber;
    }

    /**
     * Declares no properties, setters or build method of its own, so everything it offers comes
     * from GetUserInfoResult.Builder.
     */
    public static final class Builder extends GetUserInfoResult.Builder {

        public Builder() {
            BitSet built = new BitSet();
        }

    }
    
}
