/*
 * Holds four card fields of a credit result as immutable, non-null strings, filled from JSON
 * through the SerializedName keys and passed between Android components as a Parcelable. A Parcel
 * is turned back into an object by CREATOR, which calls the Parcel constructor. That constructor
 * reads the four values in the order writeToParcel wrote them and hands them to the checking
 * constructor. Equality and hashing go through the base type's getters, so any GetCreditResult
 * holding the same four strings compares equal.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_GetCreditResult extends GetCreditResult {

    @SerializedName("cardName")
    private final String cardName;
    @SerializedName("cardNumber")
    private final String cardNumber;
    @SerializedName("cardExp")
    private final String cardExp;
    @SerializedName("cardOwner")
    private final String cardOwner;

    /**
     * Passed to every readValue so that values in the parcel are resolved through the loader that
     * loaded this class.
     */
    public static final ClassLoader classLoader = AutoParcelGson_GetCreditResult.class.getClassLoader();

    public static final Parcelable.Creator<AutoParcelGson_GetCreditResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetCreditResult>() {
        @Override
        public AutoParcelGson_GetCreditResult createFromParcel(Parcel parcel) {
            return new AutoParcelGson_GetCreditResult(parcel);
        }

        @Override
        public AutoParcelGson_GetCreditResult[] newArray(int size) {
            return new AutoParcelGson_GetCreditResult[size];
        }
    };
    /**
     * Reads cardName, cardNumber, cardExp and cardOwner in that order. It must stay in step with
     * writeToParcel, or the fields come back swapped.
     */
    public AutoParcelGson_GetCreditResult(Parcel in) {
        this((String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader)
        );
    }

    /**
     * Rejects a null in any field with a NullPointerException. The checks run in parameter order,
     * so the message names the first null one.
     */
    private AutoParcelGson_GetCreditResult(
            String cardName,
            String cardNumber,
            String cardExp,
            String cardOwner) {
        if (cardName == null) {
            throw new NullPointerException("Null cardName");
        }
        this.cardName = cardName;
        if (cardNumber == null) {
            throw new NullPointerException("Null cardNumber");
        }
        this.cardNumber = cardNumber;
        if (cardExp == null) {
            throw new NullPointerException("Null cardExp");
        }
        this.cardExp = cardExp;
        if (cardOwner == null) {
            throw new NullPointerException("Null cardOwner");
        }
        this.cardOwner = cardOwner;
    }

    @Override
    public String getCardExp() {
        return cardExp;
    }

    @Override
    public String getCardName() {
        return cardName;
    }

    @Override
    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public String getCardOwner() {
        return cardOwner;
    }

    @Override
    public String toString() {
        return "GetCreditResult{"
                + "cardName=" + cardName
                + ", cardNumber=" + cardNumber
                + ", cardExp=" + cardExp
                + ", cardOwner=" + cardOwner
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // A null argument fails the instanceof test and yields false. A different implementation
        // of the base type is compared through its getters.
        if (o instanceof GetCreditResult) {
            GetCreditResult that = (GetCreditResult) o;
            return (this.cardName.equals(that.getCardName()))
                    && (this.cardNumber.equals(that.getCardNumber()))
                    && (this.cardExp.equals(that.getCardExp()))
                    && (this.cardOwner.equals(that.getCardOwner()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, and for each field multiplies by 1000003 and then XORs in that field's
        // hash; int overflow wraps. For example, with cardName "a" (hash 97) the value after that
        // step is 1000003 ^ 97 = 999970.
        int h = 1;
        h *= 1000003;
        h ^= cardName.hashCode();
        h *= 1000003;
        h ^= cardNumber.hashCode();
        h *= 1000003;
        h ^= cardExp.hashCode();
        h *= 1000003;
        h ^= cardOwner.hashCode();
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.cardName);
        dest.writeValue(this.cardNumber);
        dest.writeValue(this.cardExp);
        dest.writeValue(this.cardOwner);
    }

    public static final class Builder extends GetCreditResult.Builder {
        private final BitSet mBuilderSet;

        public Builder() {
            this.mBuilderSet = new BitSet();
        }
    }
}
