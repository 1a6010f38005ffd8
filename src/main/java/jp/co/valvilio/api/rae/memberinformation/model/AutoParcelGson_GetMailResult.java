/*
 * Holds two email strings from a mail lookup result, both required to be non-null, filled from
 * JSON keys by SerializedName and moved between components as a Parcelable. Writing and reading go
 * through writeToParcel and the Parcel constructor, which must agree on the order emailAddress,
 * then mobileEmail. Two results are equal when both strings match, whatever GetMailResult
 * implementation the other one is.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_GetMailResult extends GetMailResult {

    @SerializedName("emailAddress")
    private final String emailAddress;
    @SerializedName("mobileEmail")
    private final String mobileEmail;

    public static final ClassLoader classLoader = AutoParcelGson_GetMailResult.class.getClassLoader();

    /**
     * Parcel calls createFromParcel to rebuild one object and newArray to allocate a typed array
     * of the given size.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetMailResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetMailResult>() {
        @Override
        public AutoParcelGson_GetMailResult createFromParcel(Parcel parcel) {
            return new AutoParcelGson_GetMailResult(parcel);
        }

        @Override
        public AutoParcelGson_GetMailResult[] newArray(int size) {
            return new AutoParcelGson_GetMailResult[size];
        }
    };
    public AutoParcelGson_GetMailResult(Parcel in) {
        this((String) in.readValue(classLoader),
                (String) in.readValue(classLoader)
        );
    }

    /**
     * Throws NullPointerException for a null address. It checks emailAddress before mobileEmail,
     * so the message names the first null one.
     */
    private AutoParcelGson_GetMailResult(
            String emailAddress,
            String mobileEmail) {
        if (emailAddress == null) {
            throw new NullPointerException("Null emailAddress");
        }
        this.emailAddress = emailAddress;
        if (mobileEmail == null) {
            throw new NullPointerException("Null mobileEmail");
        }
        this.mobileEmail = mobileEmail;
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
    public String toString() {
        return "GetMailResult{"
                + "emailAddress=" + emailAddress
                + ", mobileEmail=" + mobileEmail
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetMailResult) {
            GetMailResult that = (GetMailResult) o;
            return (this.emailAddress.equals(that.getEmailAddress()))
                    && (this.mobileEmail.equals(that.getMobileEmail()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For emailAddress "a" (hash 97), h becomes 1000003 ^ 97 = 999970 before the next multiply
        // by 1000003. That multiply wraps silently on int overflow.
        int h = 1;
        h *= 1000003;
        h ^= emailAddress.hashCode();
        h *= 1000003;
        h ^= mobileEmail.hashCode();
        return h;
    }

    /**
     * Returns 0 because the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.emailAddress);
        dest.writeValue(this.mobileEmail);
    }

    public static final class Builder extends GetMailResult.Builder {

        private final BitSet mBuilderSet;

        public Builder() {
            this.mBuilderSet = new BitSet();
        }
    }
}
