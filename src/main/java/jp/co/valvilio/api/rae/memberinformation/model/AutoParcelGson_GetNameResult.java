/*
 * Holds five name strings of a member, all non-null: nickname, last name, first name, and the
 * katakana forms of the first and last name. They are mapped from JSON through SerializedName keys
 * and passed as a Parcelable. CREATOR rebuilds an object through the Parcel constructor, which
 * reads the five strings in the order writeToParcel writes them. equals, hashCode and toString
 * each walk the fields in that same declared order.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_GetNameResult extends GetNameResult {

    /**
     * The JSON keys here differ in case from the field names. For example, nickName fills nickname
     * and firstNameKataKana fills firstNameKatakana.
     */
    @SerializedName("nickName")
    private final String nickname;
    @SerializedName("lastName")
    private final String lastName;
    @SerializedName("firstName")
    private final String firstName;
    @SerializedName("firstNameKataKana")
    private final String firstNameKatakana;
    @SerializedName("lastNameKataKana")
    private final String lastNameKatakana;

    /**
     * Used for each readValue so that values resolve through this class's own loader.
     */
    public static final ClassLoader classLoader = AutoParcelGson_GetNameResult.class.getClassLoader();

    /**
     * Parcel uses createFromParcel to rebuild one object and newArray to allocate a typed array.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetNameResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetNameResult>() {
        @Override
        public AutoParcelGson_GetNameResult createFromParcel(Parcel parcel) {
            return new AutoParcelGson_GetNameResult(parcel);
        }

        @Override
        public AutoParcelGson_GetNameResult[] newArray(int size) {
            return new AutoParcelGson_GetNameResult[size];
        }
    };
    /**
     * Reads five values by position: nickname, lastName, firstName, firstNameKatakana,
     * lastNameKatakana. Note that lastName comes before firstName, matching writeToParcel;
     * changing either side alone swaps fields.
     */
    public AutoParcelGson_GetNameResult(Parcel in) {
        this((String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader)
        );
    }
    /**
     * Each argument is checked before it is assigned, and the first null one throws
     * NullPointerException with its name. For example, a null firstName fails after nickname and
     * lastName have passed.
     */
    private AutoParcelGson_GetNameResult(
            String nickname,
            String lastName,
            String firstName,
            String firstNameKatakana,
            String lastNameKatakana) {
        if (nickname == null) {
            throw new NullPointerException("Null nickname");
        }
        this.nickname = nickname;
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
    public String getLastName() {
        return lastName;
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
    public String toString() {
        return "GetNameResult{"
                + "nickname=" + nickname
                + ", lastName=" + lastName
                + ", firstName=" + firstName
                + ", firstNameKatakana=" + firstNameKatakana
                + ", lastNameKatakana=" + lastNameKatakana
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Uses the base type's getters, so the other object may be any GetNameResult. The && chain
        // stops at the first unequal field.
        if (o instanceof GetNameResult) {
            GetNameResult that = (GetNameResult) o;
            return (this.nickname.equals(that.getNickname()))
                    && (this.lastName.equals(that.getLastName()))
                    && (this.firstName.equals(that.getFirstName()))
                    && (this.firstNameKatakana.equals(that.getFirstNameKatakana()))
                    && (this.lastNameKatakana.equals(that.getLastNameKatakana()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Runs five rounds, each multiplying by 1000003 and then XORing in one field's hash, in
        // declaration order. Reordering the rounds changes every hash value, and overflow wraps
        // within int.
        int h = 1;
        h *= 1000003;
        h ^= nickname.hashCode();
        h *= 1000003;
        h ^= lastName.hashCode();
        h *= 1000003;
        h ^= firstName.hashCode();
        h *= 1000003;
        h ^= firstNameKatakana.hashCode();
        h *= 1000003;
        h ^= lastNameKatakana.hashCode();
        return h;
    }

    /**
     * Returns 0 to signal that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.nickname);
        dest.writeValue(this.lastName);
        dest.writeValue(this.firstName);
        dest.writeValue(this.firstNameKatakana);
        dest.writeValue(this.lastNameKatakana);
    }

    public static final class Builder extends GetNameResult.Builder {
        private final BitSet mBuilderSet;

        public Builder() {
            this.mBuilderSet = new BitSet();
        }
    }
}
