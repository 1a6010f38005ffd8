/*
 * Holds a member's point balances as five ints plus a RankType rank, mapped from JSON keys by
 * SerializedName and sent as a Parcelable. The Parcel constructor reads the six values in the
 * order writeToParcel writes them, unboxing the Integers into the private constructor's int
 * parameters. Only rank is null-checked, since the other fields are primitives. equals and
 * hashCode cover all six fields, including pendingPoints even though its getter is deprecated.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_GetPointResult extends GetPointResult {

    /**
     * Several JSON keys differ from the field names: temporaryPoint fills pendingPoints,
     * futurePoint fills futurePoints, limitedPoint fills limitedTimePoints, and cash fills the
     * last int field.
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
    private final RankType rank;
    @SerializedName("cash")
    private final int rakutenCash;

    /**
     * Given to each readValue so that the rank and the other values resolve through this class's
     * loader.
     */
    public static final ClassLoader classLoader = AutoParcelGson_GetPointResult.class.getClassLoader();

    public static final Parcelable.Creator<AutoParcelGson_GetPointResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetPointResult>() {
        @Override
        public AutoParcelGson_GetPointResult createFromParcel(Parcel parcel) {
            return new AutoParcelGson_GetPointResult(parcel);
        }

        @Override
        public AutoParcelGson_GetPointResult[] newArray(int size) {
            return new AutoParcelGson_GetPointResult[size];
        }
    };
    /**
     * Reads by position: four ints, then the rank, then one more int. The rank sits fifth here, so
     * it must also stay fifth in writeToParcel.
     */
    public AutoParcelGson_GetPointResult(Parcel in) {
        this((Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (RankType) in.readValue(classLoader),
                (Integer) in.readValue(classLoader)
        );
    }

    private AutoParcelGson_GetPointResult(
            int fixedPoints,
            int pendingPoints,
            int futurePoints,
            int limitedTimePoints,
            RankType rank,
            int rakutenCash) {
        this.fixedPoints = fixedPoints;
        this.pendingPoints = pendingPoints;
        this.futurePoints = futurePoints;
        this.limitedTimePoints = limitedTimePoints;
        // A null rank throws NullPointerException after the four point counts have already been
        // assigned, so construction fails and no object is produced.
        if (rank == null) {
            throw new NullPointerException("Null rank");
        }
        this.rank = rank;
        this.rakutenCash = rakutenCash;
    }

    @Override
    public int getFixedPoints() {
        return fixedPoints;
    }

    @Override
    public int getFuturePoints() {
        return futurePoints;
    }

    @Override
    public int getLimitedTimePoints() {
        return limitedTimePoints;
    }

    @Override
    @Deprecated
    public int getPendingPoints() {
        return pendingPoints;
    }

    @Override
    public int getRakutenCash() {
        return rakutenCash;
    }

    @Override
    public RankType getRank() {
        return rank;
    }

    @Override
    public String toString() {
        return "GetPointResult{"
                + "fixedPoints=" + fixedPoints
                + ", pendingPoints=" + pendingPoints
                + ", futurePoints=" + futurePoints
                + ", limitedTimePoints=" + limitedTimePoints
                + ", rank=" + rank
                + ", rakutenCash=" + rakutenCash
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetPointResult) {
            GetPointResult that = (GetPointResult) o;
            // Ints are compared with == and the rank with its equals. Because pendingPoints takes
            // part, two results that differ only there are unequal.
            return (this.fixedPoints == that.getFixedPoints())
                    && (this.pendingPoints == that.getPendingPoints())
                    && (this.futurePoints == that.getFuturePoints())
                    && (this.limitedTimePoints == that.getLimitedTimePoints())
                    && (this.rank.equals(that.getRank()))
                    && (this.rakutenCash == that.getRakutenCash());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Ints are XORed in directly. Tracing with fixedPoints 0: h = 1 * 1000003 = 1000003, XOR 0
        // leaves 1000003, and the next multiply gives 1000003 * 1000003 = 1000006000009, which
        // wraps to -721379959 in int.
        int h = 1;
        h *= 1000003;
        h ^= fixedPoints;
        h *= 1000003;
        h ^= pendingPoints;
        h *= 1000003;
        h ^= futurePoints;
        h *= 1000003;
        h ^= limitedTimePoints;
        h *= 1000003;
        h ^= rank.hashCode();
        h *= 1000003;
        h ^= rakutenCash;
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes each int into an Integer, which is why the Parcel constructor casts to
        // Integer.
        dest.writeValue(this.fixedPoints);
        dest.writeValue(this.pendingPoints);
        dest.writeValue(this.futurePoints);
        dest.writeValue(this.limitedTimePoints);
        dest.writeValue(this.rank);
        dest.writeValue(this.rakutenCash);
    }

    public static final class Builder extends GetPointResult.Builder {
        private final BitSet mBuilderSet;

        public Builder() {
            this.mBuilderSet = new BitSet();
        }

    }
}
