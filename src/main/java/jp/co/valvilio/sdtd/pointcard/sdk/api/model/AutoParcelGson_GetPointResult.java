/*
 * Immutable point totals for a user, filled by Gson through the @SerializedName keys or by the
 * Builder, and passed between Android components as a Parcelable. Six int values move in one fixed
 * order through the constructor, writeToParcel, the Parcel constructor, equals, hashCode and
 * toString. The Builder records in a BitSet which of the six were set, and build() refuses to
 * construct until all are present. GetPointResult.builder() presets pendingPoints to 0, so callers
 * who start there need only set the other five.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_GetPointResult extends GetPointResult {

    /**
     * The JSON keys differ from the Java names: "temporaryPoint" fills pendingPoints and "cash"
     * fills rakutenCash. Renaming a key breaks parsing, while renaming a field does not.
     */
    @SerializedName("fixedPoint")
    private final int fixedPoints;

    @SerializedName("temporaryPoint")
    private final int pendingPoints;

    @SerializedName("futurePoint")
    private final int futurePoints;

    @SerializedName("limitedPoint")
    private final int limitedTimePoints;

    @SerializedName("rank")
    private final int rank;

    @SerializedName("cash")
    private final int rakutenCash;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the getters against any GetPointResult, not only this class, so another
        // subclass holding the same six values is equal.
        if (o instanceof GetPointResult) {
            GetPointResult that = (GetPointResult) o;
            return this.fixedPoints == that.getFixedPoints()
                    && this.pendingPoints == that.getPendingPoints()
                    && this.futurePoints == that.getFuturePoints()
                    && this.limitedTimePoints == that.getLimitedTimePoints()
                    && this.rank == that.getRank()
                    && this.rakutenCash == that.getRakutenCash();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes in each field by multiplying by the prime 1000003 and then XORing, with int
        // overflow simply wrapping. After the first step h = 1000003 ^ fixedPoints, so fixedPoints
        // 0 leaves 1000003. Only the fields compared in equals are mixed in, which keeps the
        // hashes of equal objects equal.
        int h = 1;
        h *= 1000003;
        h ^= this.fixedPoints;
        h *= 1000003;
        h ^= this.pendingPoints;
        h *= 1000003;
        h ^= this.futurePoints;
        h *= 1000003;
        h ^= this.limitedTimePoints;
        h *= 1000003;
        h ^= this.rank;
        h *= 1000003;
        h ^= this.rakutenCash;
        return h;
    }

    @Override
    public String toString() {
        return "GetPointResult{"
                + "fixedPoints=" + fixedPoints
                + ", "+ "pendingPoints=" + pendingPoints
                + ", "+ "futurePoints=" + futurePoints
                + ", "+ "limitedTimePoints=" + limitedTimePoints
                + ", "+ "rank=" + rank
                + ", "+ "rakutenCash=" + rakutenCash
                + "}";
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; createFromParcel
     * delegates to the private Parcel constructor.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetPointResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetPointResult>() {
        @Override
        public AutoParcelGson_GetPointResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetPointResult(in);
        }

        @Override
        public AutoParcelGson_GetPointResult[] newArray(int size) {
            return new AutoParcelGson_GetPointResult[size];
        }
    };

    /**
     * Class loader handed to readValue when values are unmarshalled.
     */
    private static final ClassLoader CL = AutoParcelGson_GetPointResult.class.getClassLoader();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each int is boxed and written with a type tag. The Parcel constructor reads them back in
        // exactly this order, so reordering either side swaps values between fields.
        dest.writeValue(this.fixedPoints);
        dest.writeValue(this.pendingPoints);
        dest.writeValue(this.futurePoints);
        dest.writeValue(this.limitedTimePoints);
        dest.writeValue(this.rank);
        dest.writeValue(this.rakutenCash);
    }

    @Override
    public int describeContents() {
        // 0 declares that the marshalled form holds no file descriptors.
        return 0;
    }

    private AutoParcelGson_GetPointResult(int fixedPoints, int pendingPoints, int futurePoints,
            int limitedTimePoints, int rank, int rakutenCash) {
        this.fixedPoints = fixedPoints;
        this.pendingPoints = pendingPoints;
        this.futurePoints = futurePoints;
        this.limitedTimePoints = limitedTimePoints;
        this.rank = rank;
        this.rakutenCash = rakutenCash;
    }

    private AutoParcelGson_GetPointResult(Parcel in) {
        // Each readValue returns an Integer that the cast unboxes, in the same six-field order
        // that writeToParcel uses.
        this(
                (int) in.readValue(CL),
                (int) in.readValue(CL),
                (int) in.readValue(CL),
                (int) in.readValue(CL),
                (int) in.readValue(CL),
                (int) in.readValue(CL));
    }

    @Override
    public int getFixedPoints() {
        return fixedPoints;
    }

    @Override
    @Deprecated
    public int getPendingPoints() {
        return pendingPoints;
    }

    @Override
    public int getLimitedTimePoints() {
        return limitedTimePoints;
    }

    @Override
    public int getFuturePoints() {
        return futurePoints;
    }

    @Override
    public int getRank() {
        return rank;
    }

    @Override
    public int getRakutenCash() {
        return rakutenCash;
    }

    /**
     * Collects values one at a time. Bit i of set$ marks that entry i of build()'s name list was
     * given: 0 fixed, 1 pending, 2 future, 3 limited time, 4 rank, 5 cash.
     */
    public static final class Builder extends GetPointResult.Builder {
        private int fixedPoints;
        private int pendingPoints;
        private int limitedTimePoints;
        private int futurePoints;
        private int rank;
        private int rakutenCash;
        private final BitSet set$ = new BitSet();

        public Builder() {}

        /**
         * Copies all six values from an existing result, so build() succeeds without further
         * calls; edit() uses this to derive modified copies.
         */
        public Builder(GetPointResult result) {
            fixedPoints(result.getFixedPoints());
            pendingPoints(result.getPendingPoints());
            futurePoints(result.getFuturePoints());
            limitedTimePoints(result.getLimitedTimePoints());
            rank(result.getRank());
            rakutenCash(result.getRakutenCash());
        }

        @Override
        public GetPointResult.Builder fixedPoints(int fixedPoints) {
            this.fixedPoints = fixedPoints;
            set$.set(0);
            return this;
        }

        @Override
        public GetPointResult.Builder pendingPoints(int pendingPoints) {
            this.pendingPoints = pendingPoints;
            set$.set(1);
            return this;
        }

        @Override
        public GetPointResult.Builder limitedTimePoints(int limitedTimePoints) {
            this.limitedTimePoints = limitedTimePoints;
            // Bit 3 matches the limitedTimePoints slot in build()'s name list, even though this
            // setter appears before futurePoints (bit 2).
            set$.set(3);
            return this;
        }

        @Override
        public GetPointResult.Builder futurePoints(int futurePoints) {
            this.futurePoints = futurePoints;
            set$.set(2);
            return this;
        }

        @Override
        public GetPointResult.Builder rank(int rank) {
            this.rank = rank;
            set$.set(4);
            return this;
        }

        @Override
        public GetPointResult.Builder rakutenCash(int rakutenCash) {
            this.rakutenCash = rakutenCash;
            set$.set(5);
            return this;
        }

        @Override
        public GetPointResult build() {
            // Fewer than six bits means at least one property is missing. With only fixedPoints
            // set, the message reads "Missing required properties: pendingPoints futurePoints
            // limitedTimePoints rank rakutenCash". Setting one property twice sets the same bit
            // again, so repeated calls cannot reach six.
            if (set$.cardinality() < 6) {
                String[] propertyNames = {
                    "fixedPoints",
                    "pendingPoints",
                    "futurePoints",
                    "limitedTimePoints",
                    "rank",
                    "rakutenCash",
                };
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcelGson_GetPointResult(
                    this.fixedPoints,
                    this.pendingPoints,
                    this.futurePoints,
                    this.limitedTimePoints,
                    this.rank,
                    this.rakutenCash);
        }

    }

}
