/*
 * Carries a list of term point entries together with an int total and a truncated flag, mapped
 * from JSON keys by SerializedName and sent across processes as a Parcelable. CREATOR rebuilds an
 * instance with the Parcel constructor, which reads the list, the total and the flag in the order
 * writeToParcel wrote them. The private constructor requires a non-null list, while the public
 * no-argument one leaves the fields at null, 0 and false. equals and hashCode combine all three
 * values.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;
import java.util.List;

final class AutoParcelGson_GetLimitedTimePointResult extends GetLimitedTimePointResult {

    @SerializedName("termPointInfo")
    private final List<TermPointInfo> termPointInfo;
    @SerializedName("termPointTotal")
    private final int termPointTotal;
    @SerializedName("truncated")
    private final boolean truncated;

    public static final ClassLoader classLoader = AutoParcelGson_GetLimitedTimePointResult.class.getClassLoader();

    public static final Parcelable.Creator<AutoParcelGson_GetLimitedTimePointResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetLimitedTimePointResult>() {
        @Override
        public AutoParcelGson_GetLimitedTimePointResult createFromParcel(Parcel parcel) {
            return new AutoParcelGson_GetLimitedTimePointResult(parcel);
        }

        @Override
        public AutoParcelGson_GetLimitedTimePointResult[] newArray(int size) {
            return new AutoParcelGson_GetLimitedTimePointResult[size];
        }
    };
    @SuppressWarnings("unchecked")
    public AutoParcelGson_GetLimitedTimePointResult(Parcel in) {
        // The list comes back as whatever List readValue builds, and the unchecked cast does not
        // verify its element type. The boxed Integer and Boolean are unboxed into the private
        // constructor's int and boolean.
        this((List<TermPointInfo>) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader)
        );
    }

    /**
     * Only the list is null-checked, because the total and the flag are primitives and cannot be
     * null.
     */
    private AutoParcelGson_GetLimitedTimePointResult(
            List<TermPointInfo> termPointInfo,
            int termPointTotal,
            boolean truncated) {
        if (termPointInfo == null) {
            throw new NullPointerException("Null termPointInfo");
        }
        this.termPointInfo = termPointInfo;
        this.termPointTotal = termPointTotal;
        this.truncated = truncated;
    }

    // Used by Gson; the fields are filled in after construction.
    public AutoParcelGson_GetLimitedTimePointResult() {
        this.termPointInfo = null;
        this.termPointTotal = 0;
        this.truncated = false;
    }

    @Override
    public List<TermPointInfo> getTermPointInfo() {
        return termPointInfo;
    }

    @Override
    public int getTermPointTotal() {
        return termPointTotal;
    }

    @Override
    public boolean getTruncated() {
        return truncated;
    }

    @Override
    public String toString() {
        return "GetLimitedTimePointResult{"
                + "termPointInfo=" + termPointInfo
                + ", termPointTotal=" + termPointTotal
                + ", truncated=" + truncated
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetLimitedTimePointResult) {
            GetLimitedTimePointResult that = (GetLimitedTimePointResult) o;
            // The list is compared with List.equals, so element order and each element's equals
            // decide the result.
            return (this.termPointInfo.equals(that.getTermPointInfo()))
                    && (this.termPointTotal == that.getTermPointTotal())
                    && (this.truncated == that.getTruncated());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in one field. The total goes in as its raw int,
        // and the flag goes in as 1231 for true or 1237 for false, the same values
        // Boolean.hashCode uses.
        int h = 1;
        h *= 1000003;
        h ^= termPointInfo.hashCode();
        h *= 1000003;
        h ^= termPointTotal;
        h *= 1000003;
        h ^= truncated ? 1231 : 1237;
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is list, total, flag, and the Parcel constructor reads in exactly this
        // order.
        dest.writeValue(this.termPointInfo);
        dest.writeValue(this.termPointTotal);
        dest.writeValue(this.truncated);
    }

    public static final class Builder extends GetLimitedTimePointResult.Builder {

        private final BitSet mBuilderSet;

        public Builder() {
            this.mBuilderSet = new BitSet();
        }
    }
}
