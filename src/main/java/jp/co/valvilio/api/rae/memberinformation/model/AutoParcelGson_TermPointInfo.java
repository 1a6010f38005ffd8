/*
 * Immutable pair of a term end string and a point count that Gson can fill by the serialized names
 * "termEnd" and "termPoint", that can travel through an Android Parcel, and that compares by value
 * against any TermPointInfo. Objects come either from the private constructor, which rejects a
 * null termEnd, or from a Parcel through CREATOR, which reads the values back in the order
 * writeToParcel wrote them.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import java.util.BitSet;

@SuppressWarnings("unused")
final class AutoParcelGson_TermPointInfo extends TermPointInfo {

    public static final class Builder extends TermPointInfo.Builder {
        public Builder() {
            new BitSet();
        }
    }

    /**
     * Android's Parcelable contract: createFromParcel hands off to the Parcel constructor, and
     * newArray only allocates an empty array of the requested size.
     */
    public static final android.os.Parcelable.Creator<AutoParcelGson_TermPointInfo> CREATOR = new android.os.Parcelable.Creator<AutoParcelGson_TermPointInfo>() {
        @Override
        public final AutoParcelGson_TermPointInfo createFromParcel(android.os.Parcel in) {
            return new AutoParcelGson_TermPointInfo(in);
        }

        @Override
        public final AutoParcelGson_TermPointInfo[] newArray(int size) {
            return new AutoParcelGson_TermPointInfo[size];
        }
    };

    @com.google.gson.annotations.SerializedName("termEnd")
    private final String termEnd;
    @com.google.gson.annotations.SerializedName("termPoint")
    private final int termPoint;

    private AutoParcelGson_TermPointInfo(
            int termPoint,
            String termEnd) {
        this.termPoint = termPoint;
        if (termEnd == null) {
            throw new NullPointerException("Null termEnd");
        }
        this.termEnd = termEnd;
    }

    @Override
    public String getTermEnd() {
        return termEnd;
    }

    @Override
    public int getTermPoint() {
        return termPoint;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any TermPointInfo, not only this class, and reads the other side through its
        // getters.
        if (o instanceof TermPointInfo) {
            TermPointInfo that = (TermPointInfo) o;
            return (this.termPoint == that.getTermPoint())
                    && (this.termEnd.equals(that.getTermEnd()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-xor mixing over both fields. For termPoint 5 the first steps give 1000003
        // ^ 5 = 1000006 before the next multiply, which wraps on int overflow. termEnd can be
        // dereferenced because the constructor never stores null.
        int h = 1;
        h *= 1000003;
        h ^= this.termPoint;
        h *= 1000003;
        h ^= this.termEnd.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "TermPointInfo{"
                + "termPoint=" + termPoint + ", "
                + "termEnd=" + termEnd
                + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("WrongConstant")
    public AutoParcelGson_TermPointInfo(android.os.Parcel parcel) {
        // The reads must follow writeToParcel's order, termPoint then termEnd. A null termEnd read
        // from the Parcel is rejected by the constructor this delegates to.
        this(
                (java.lang.Integer) parcel.readValue(classLoader),
                (java.lang.String) parcel.readValue(classLoader)
        );
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(termPoint);
        dest.writeValue(termEnd);
    }

    public static final ClassLoader classLoader
            = AutoParcelGson_TermPointInfo.class.getClassLoader();
}
