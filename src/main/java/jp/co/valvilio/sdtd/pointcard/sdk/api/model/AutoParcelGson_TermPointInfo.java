/*
 * Immutable point amount paired with a term end string, read from JSON by Gson, built through a
 * Builder and passed between Android components as a Parcelable. The Builder path and the Parcel
 * path both end in the two-argument constructor, which rejects a null termEnd. The Builder tracks
 * in a BitSet which of the two values were set.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_TermPointInfo extends TermPointInfo {

    @SerializedName("termPoint")
    private final int termPoint;

    @SerializedName("termEnd")
    private final String termEnd;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TermPointInfo) {
            TermPointInfo that = (TermPointInfo) o;
            // termEnd is compared with String.equals, so the strings must match exactly, including
            // case.
            return this.termPoint == that.getTermPoint()
                    && this.termEnd.equals(that.getTermEnd());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.termPoint;
        h *= 1000003;
        // The String's hashCode is mixed in the same way as the int, after the prime multiply.
        h ^= this.termEnd.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "TermPointInfo{"
                + "termPoint=" + termPoint
                + ", "+ "termEnd=" + termEnd
                + "}";
    }

    public static final Parcelable.Creator<AutoParcelGson_TermPointInfo> CREATOR = new Parcelable.Creator<AutoParcelGson_TermPointInfo>() {
        @Override
        public AutoParcelGson_TermPointInfo createFromParcel(Parcel in) {
            return new AutoParcelGson_TermPointInfo(in);
        }

        @Override
        public AutoParcelGson_TermPointInfo[] newArray(int size) {
            return new AutoParcelGson_TermPointInfo[size];
        }
    };

    private static final ClassLoader CL = AutoParcelGson_TermPointInfo.class.getClassLoader();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.termPoint);
        // writeValue tags the String so that readValue can return it; this order must match the
        // Parcel constructor.
        dest.writeValue(this.termEnd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private AutoParcelGson_TermPointInfo(int termPoint, String termEnd) {
        this.termPoint = termPoint;
        // Rejects null with a named message. build() only checks that termEnd was set, so
        // termEnd(null) passes that check and then fails here with "Null termEnd".
        if (termEnd == null) {
            throw new NullPointerException("Null termEnd");
        }
        this.termEnd = termEnd;
    }

    private AutoParcelGson_TermPointInfo(Parcel in) {
        // A null String read from the parcel reaches the constructor's null check and throws.
        this(
                (int) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public int getTermPoint() {
        return termPoint;
    }

    @Override
    public String getTermEnd() {
        return termEnd;
    }

    /**
     * Bit 0 of set$ marks termPoint and bit 1 marks termEnd, matching the name list in build().
     */
    public static final class Builder extends TermPointInfo.Builder {
        private int termPoint;
        private String termEnd;
        private final BitSet set$ = new BitSet();

        public Builder() {}

        public Builder(TermPointInfo info) {
            termPoint(info.getTermPoint());
            termEnd(info.getTermEnd());
        }

        @Override
        public TermPointInfo.Builder termPoint(int termPoint) {
            this.termPoint = termPoint;
            set$.set(0);
            return this;
        }

        @Override
        public TermPointInfo.Builder termEnd(String termEnd) {
            this.termEnd = termEnd;
            set$.set(1);
            return this;
        }

        @Override
        public TermPointInfo build() {
            // With neither value set, the message is "Missing required properties: termPoint
            // termEnd".
            if (set$.cardinality() < 2) {
                String[] propertyNames = {
                    "termPoint",
                    "termEnd",
                };
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 2; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcelGson_TermPointInfo(
                    this.termPoint,
                    this.termEnd);
        }

    }

}
