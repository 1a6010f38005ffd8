/*
 * Immutable result of the limited-time point query: a required list of TermPointInfo entries, an
 * int total and a truncated flag. It supports Parcel round trips and value equality against any
 * GetLimitedTimePointResult. Its Builder tracks the set properties in a BitSet and will not build
 * until all three are set, primitives included.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;
import java.util.List;

import unnamed.BuilderHelper;

final class AutoParcelGson_GetLimitedTimePointResult extends GetLimitedTimePointResult {

    public static final Parcelable.Creator<AutoParcelGson_GetLimitedTimePointResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetLimitedTimePointResult>() {
        @Override
        public AutoParcelGson_GetLimitedTimePointResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetLimitedTimePointResult(in);
        }

        @Override
        public AutoParcelGson_GetLimitedTimePointResult[] newArray(int size) {
            return new AutoParcelGson_GetLimitedTimePointResult[size];
        }
    };
    private static final ClassLoader CL = AutoParcelGson_GetLimitedTimePointResult.class.getClassLoader();

    /**
     * The SerializedName keys match the field names, so the JSON uses termPointInfo,
     * termPointTotal and truncated.
     */
    @SerializedName("termPointInfo")
    private final List<TermPointInfo> termPointInfo;
    @SerializedName("termPointTotal")
    private final int termPointTotal;
    @SerializedName("truncated")
    private final boolean truncated;

    private AutoParcelGson_GetLimitedTimePointResult(List<TermPointInfo> termPointInfo, int termPointTotal, boolean truncated) {
        // Only the list is checked, because the primitives cannot be null.
        if (termPointInfo == null) {
            throw new NullPointerException("Null termPointInfo");
        }
        this.termPointInfo = termPointInfo;
        this.termPointTotal = termPointTotal;
        this.truncated = truncated;
    }

    private AutoParcelGson_GetLimitedTimePointResult(Parcel in) {
        // The primitives are read back as boxed Integer and Boolean and then unboxed, so the order
        // must match writeToParcel exactly; a value of another type there fails with
        // ClassCastException.
        this(
                (List<TermPointInfo>)in.readValue(CL),
                ((Integer)in.readValue(CL)).intValue(),
                ((Boolean)in.readValue(CL)).booleanValue()
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.getTermPointInfo());
        // Boxed so that writeValue tags them as Integer and Boolean for readValue.
        dest.writeValue(Integer.valueOf(this.getTermPointTotal()));
        dest.writeValue(Boolean.valueOf(this.getTruncated()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetLimitedTimePointResult) {
            GetLimitedTimePointResult that = (GetLimitedTimePointResult) o;
            // Primitives compare with ==, and the list compares with List.equals, which checks its
            // elements in order.
            return termPointInfo.equals(that.getTermPointInfo())
                    && termPointTotal == that.getTermPointTotal()
                    && truncated == that.getTruncated();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // An empty list hashes to 1, so this step gives 1000003 ^ 1 = 1000002 before the next
        // multiply.
        h ^= termPointInfo.hashCode();
        h *= 1000003;
        h ^= termPointTotal;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false; termPointTotal is
        // XORed in unchanged, as Integer.hashCode would give it.
        h ^= truncated ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        return BuilderHelper.appendAndFinish(BuilderHelper.newBuilder("GetLimitedTimePointResult{termPointInfo=")
                .append(termPointInfo)
                .append(", termPointTotal=").append(termPointTotal)
                .append(", truncated="), truncated, "}");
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

    public static final class Builder extends GetLimitedTimePointResult.Builder {

        private List<TermPointInfo> termPointInfo;

        private int termPointTotal;

        private boolean truncated;

        /**
         * Bits 0 to 2 track termPointInfo, termPointTotal and truncated.
         */
        private final BitSet set$ = new BitSet();

        public Builder() {
        }

        public Builder(GetLimitedTimePointResult source) {
            termPointInfo(source.getTermPointInfo());
            // Copies each value through its setter, so every bit is set and build passes the bit
            // check for a copied source.
            termPointTotal(source.getTermPointTotal());
            truncated(source.getTruncated());
        }

        @Override
        public GetLimitedTimePointResult.Builder termPointInfo(List<TermPointInfo> termPointInfo) {
            this.termPointInfo = termPointInfo;
            this.set$.set(0);
            return this;
        }

        @Override
        public GetLimitedTimePointResult.Builder termPointTotal(int termPointTotal) {
            // Calling this is required even for 0, because the field's default 0 does not set bit
            // 1.
            this.termPointTotal = termPointTotal;
            this.set$.set(1);
            return this;
        }

        @Override
        public GetLimitedTimePointResult.Builder truncated(boolean truncated) {
            this.truncated = truncated;
            this.set$.set(2);
            return this;
        }

        @Override
        public GetLimitedTimePointResult build() {
            if (this.set$.cardinality() < 3) {
                // With only termPointInfo and truncated set, bit 1 is clear and the message reads
                // "Missing required properties: termPointTotal".
                String[] VALUES = new String[]{"termPointInfo", "termPointTotal", "truncated"};
                StringBuilder missing = new StringBuilder();
                for(int i = 0; i < 3; i++) {
                    if(!this.set$.get(i)) {
                        missing.append(' ');
                        missing.append(VALUES[i]);
                    }
                }

                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                // A null list passes the bit check but is rejected by the constructor.
                return new AutoParcelGson_GetLimitedTimePointResult(this.termPointInfo, this.termPointTotal, this.truncated);
            }
        }
    }
}
