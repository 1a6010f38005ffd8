/*
 * Splits a member's limited-time points into a list of expirations due within a month and a count
 * that stays valid for longer. It is an immutable value filled by Gson and passed through Android
 * Parcels. CREATOR reads the list and the count in the order writeToParcel writes them and passes
 * both to the constructor, which rejects a null list. The Builder records in a BitSet which
 * setters have been called, and build succeeds only once both have been.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;


final class AutoParcelGson_LimitedTimePointDetails extends LimitedTimePointDetails {

    /**
     * Reads the two values in writeToParcel order straight into the constructor arguments. The
     * list cast is unchecked, so it relies on the parcel holding LimitedTimePointExpiration
     * elements. The Integer is unboxed, so a null in that slot would throw.
     */
    public static final Parcelable.Creator<AutoParcelGson_LimitedTimePointDetails> CREATOR = new Parcelable.Creator<AutoParcelGson_LimitedTimePointDetails>() {

        @SuppressWarnings("unchecked")
        @Override
        public AutoParcelGson_LimitedTimePointDetails createFromParcel(Parcel in) {
            return new AutoParcelGson_LimitedTimePointDetails(
                    (List<LimitedTimePointExpiration>) in.readValue(CL), // List<LimitedTimePointExpiration> pointsExpireWithinAMonth
                    (Integer) in.readValue(CL) // int pointsValidForOverAMonth
            );
        }

        @Override
        public AutoParcelGson_LimitedTimePointDetails[] newArray(int size) {
            return new AutoParcelGson_LimitedTimePointDetails[size];
        }
        
    };
    
    public static final ClassLoader CL = AutoParcelGson_LimitedTimePointDetails.class.getClassLoader();

    @SerializedName("within_a_month")
    private final List<LimitedTimePointExpiration> pointsExpireWithinAMonth;

    @SerializedName("for_over_a_month")
    private final int pointsValidForOverAMonth;

    /**
     * Stores the list reference as given, with no copy, so later changes to the caller's list show
     * through this object and its equals and hashCode.
     */
    public AutoParcelGson_LimitedTimePointDetails(
            List<LimitedTimePointExpiration> paramPointsExpireWithinAMonth,
            int paramPointsValidForOverAMonth) {
        if (paramPointsExpireWithinAMonth == null) {
            throw new NullPointerException("Null pointsExpireWithinAMonth"); //$NON-NLS-1$
        }
        this.pointsExpireWithinAMonth = paramPointsExpireWithinAMonth;

        this.pointsValidForOverAMonth = paramPointsValidForOverAMonth;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
    
        // Compares the lists with List.equals, which is element-wise and order-sensitive, and
        // compares the count by value. Reading the other side through getters lets any
        // LimitedTimePointDetails match.
        if (o instanceof LimitedTimePointDetails) {
            LimitedTimePointDetails that = (LimitedTimePointDetails) o;
            return (this.pointsExpireWithinAMonth.equals(that.getPointsExpireWithinAMonth()))
                    && (this.pointsValidForOverAMonth == that.getPointsValidForOverAMonth());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme as the other value classes. The int
        // count is XORed in directly because an int serves as its own hash.
        int h = 1;
        h *= 1000003;
        h ^= this.pointsExpireWithinAMonth.hashCode();
        h *= 1000003;
        h ^= this.pointsValidForOverAMonth;
        return h;
    }

    @SuppressWarnings("nls")
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LimitedTimePointDetails{pointsExpireWithinAMonth=")
                .append(this.pointsExpireWithinAMonth)
                .append(", pointsValidForOverAMonth=");
        return builder.append(this.pointsValidForOverAMonth).append("}").toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.pointsExpireWithinAMonth);
        // The int is boxed to Integer, matching the Integer cast in CREATOR.
        dest.writeValue(this.pointsValidForOverAMonth);
    }

    @Override
    public List<LimitedTimePointExpiration> getPointsExpireWithinAMonth() {
        return this.pointsExpireWithinAMonth;
    }

    @Override
    public int getPointsValidForOverAMonth() {
        return this.pointsValidForOverAMonth;
    }

    public static final class Builder extends LimitedTimePointDetails.Builder {

        public ArrayList pointsExpireWithinAMonth;
        public int pointsValidForOverAMonth;
        // Bit i is set once the i-th required property has been assigned
        public final BitSet assignedProperties = new BitSet();

        /**
         * Proceeds only when both bits are set. Otherwise it lists each unset property in index
         * order. For example, after only setPointsValidForOverAMonth(0), bit 1 is set, cardinality
         * is 1, and the exception reads Missing required properties: pointsExpireWithinAMonth.
         * Bits record calls, not values, so a count of 0 still counts as assigned, and a list set
         * to null passes here but fails in the constructor.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final LimitedTimePointDetails build() {
            BitSet assigned = this.assignedProperties;
            if (assigned.cardinality() < 2) {
                String[] names = {"pointsExpireWithinAMonth", "pointsValidForOverAMonth"};
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 2; i++) {
                    if (!assigned.get(i)) {
                        sb.append(' ');
                        sb.append(names[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + sb);
            }
            return new AutoParcelGson_LimitedTimePointDetails(pointsExpireWithinAMonth, pointsValidForOverAMonth);
        }

        @Override
        public final LimitedTimePointDetails.Builder setPointsExpireWithinAMonth(ArrayList paramPointsExpireWithinAMonth) {
            this.pointsExpireWithinAMonth = paramPointsExpireWithinAMonth;
            // Bit 0 corresponds to index 0 of the names array in build.
            this.assignedProperties.set(0);
            return this;
        }

        @Override
        public final LimitedTimePointDetails.Builder setPointsValidForOverAMonth(int paramPointsValidForOverAMonth) {
            this.pointsValidForOverAMonth = paramPointsValidForOverAMonth;
            // Bit 1 corresponds to index 1 of the names array in build.
            this.assignedProperties.set(1);
            return this;
        }

    }
    
}
