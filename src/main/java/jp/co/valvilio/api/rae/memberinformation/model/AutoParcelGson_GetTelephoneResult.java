/*
 * Holds three non-null phone strings that Gson binds from the tel, keitai and fax keys, and sends
 * them through a Parcel by writing and reading them in the same order. equals and hashCode cover
 * all three.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_GetTelephoneResult extends GetTelephoneResult {

    public static final ClassLoader classLoader = AutoParcelGson_GetTelephoneResult.class.getClassLoader();

    /**
     * Android reads instances back through this field. newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetTelephoneResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetTelephoneResult>() {
        @SuppressWarnings("unchecked")
        @Override
        public AutoParcelGson_GetTelephoneResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetTelephoneResult(in);
        }

        @Override
        public AutoParcelGson_GetTelephoneResult[] newArray(int size) {
            return new AutoParcelGson_GetTelephoneResult[size];
        }
    };

    @SerializedName("tel")
    private final String telephoneNumber;

    @SerializedName("keitai")
    private final String mobileNumber;

    @SerializedName("fax")
    private final String faxNumber;

    /**
     * Throws NullPointerException naming the first null argument, checked in the order telephone,
     * mobile, fax.
     */
    private AutoParcelGson_GetTelephoneResult(
            String telephoneNumber,
            String mobileNumber,
            String faxNumber) {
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
     * The three reads must stay in writeToParcel's order, otherwise the phone numbers end up in
     * the wrong fields.
     */
    @SuppressWarnings("unchecked")
    public AutoParcelGson_GetTelephoneResult(Parcel in){
        this(
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(telephoneNumber);
        dest.writeValue(mobileNumber);
        dest.writeValue(faxNumber);
    }

    @Override
    public int describeContents() {
        return 0;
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

    @Override
    public String toString() {
        return "GetTelephoneResult{"
                + "telephoneNumber=" + telephoneNumber
                + ", mobileNumber=" + mobileNumber
                + ", faxNumber=" + faxNumber
                + "}";
    }

    /**
     * Compares against any GetTelephoneResult through its getters. A null argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetTelephoneResult) {
            GetTelephoneResult that = (GetTelephoneResult) o;
            return (this.telephoneNumber.equals(that.getTelephoneNumber()))
                    && (this.mobileNumber.equals(that.getMobileNumber()))
                    && (this.faxNumber.equals(that.getFaxNumber()));
        }
        return false;
    }

    /**
     * Multiplies by 1000003 and XORs in each string's hash in turn. For example, a telephoneNumber
     * of "1" (hash 49) turns 1000003 into 1000050 before the next multiply wraps.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= telephoneNumber.hashCode();
        h *= 1000003;
        h ^= mobileNumber.hashCode();
        h *= 1000003;
        h ^= faxNumber.hashCode();
        return h;
    }

    /**
     * Adds no fields or methods to GetTelephoneResult.Builder.
     */
    public static final class Builder extends GetTelephoneResult.Builder {

        public Builder() {
            // The set is created but not kept.
            new BitSet();
        }

    }
}
