/*
 * Wraps one non-null PointSummary taken from the JSON key data, with Parcelable support and a
 * builder. CREATOR reads the single value straight from the parcel and passes it to the public
 * constructor, which rejects null. The Builder records each set property as a bit in requiredSet.
 * build refuses to construct anything until the one required bit is set.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_GetPointSummaryResult extends GetPointSummaryResult {

    @SerializedName("data")
    private final PointSummary pointSummary;

    public static final ClassLoader classLoader = AutoParcelGson_GetPointSummaryResult.class.getClassLoader();

    public static final Parcelable.Creator<AutoParcelGson_GetPointSummaryResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetPointSummaryResult>() {
        @Override
        public AutoParcelGson_GetPointSummaryResult createFromParcel(Parcel parcel) {
            // Reads the single value that writeToParcel wrote, using this class's loader to
            // resolve it.
            return new AutoParcelGson_GetPointSummaryResult(
                    (PointSummary) parcel.readValue(classLoader)
            );
        }

        @Override
        public AutoParcelGson_GetPointSummaryResult[] newArray(int size) {
            return new AutoParcelGson_GetPointSummaryResult[size];
        }
    };

    public AutoParcelGson_GetPointSummaryResult(PointSummary pointSummary) {
        if (pointSummary == null) {
            throw new NullPointerException("Null pointSummary");
        }
        this.pointSummary = pointSummary;
    }

    @Override
    public PointSummary getPointSummary() {
        return pointSummary;
    }

    @Override
    public String toString() {
        return "GetPointSummaryResult{"
                + "pointSummary=" + pointSummary
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetPointSummaryResult) {
            GetPointSummaryResult that = (GetPointSummaryResult) o;
            return (this.pointSummary.equals(that.getPointSummary()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With only one field, the result is 1000003 ^ pointSummary.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= pointSummary.hashCode();
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.pointSummary);
    }

    public static final class Builder extends GetPointSummaryResult.Builder {
        public PointSummary pointSummary;
        /**
         * Bit i records that the property at index i of REQUIRED_NAMES in build has been set; bit
         * 0 is pointSummary.
         */
        public final BitSet requiredSet = new BitSet();

        public Builder() {
        }

        @Override
        public GetPointSummaryResult.Builder setPointSummary(PointSummary pointSummary) {
            // The bit is marked even when pointSummary is null. build then passes its check, and
            // the constructor throws NullPointerException instead of IllegalStateException.
            this.pointSummary = pointSummary;
            this.requiredSet.set(0);
            return this;
        }

        @Override
        public GetPointSummaryResult build() {
            // Fewer set bits than required properties means something is missing, and the loop
            // names each unset one. A fresh builder therefore fails with "Missing required
            // properties: pointSummary".
            if (requiredSet.cardinality() < 1) {
                String[] REQUIRED_NAMES = new String[]{
                        "pointSummary"
                };
                StringBuilder missing = new StringBuilder("Missing required properties:");
                for (int i = 0; i < REQUIRED_NAMES.length; i++) {
                    if (!this.requiredSet.get(i)) {
                        missing.append(' ').append(REQUIRED_NAMES[i]);
                    }
                }
                throw new IllegalStateException(missing.toString());
            }
            return new AutoParcelGson_GetPointSummaryResult(
                    this.pointSummary
            );
        }
    }
}
