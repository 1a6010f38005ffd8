/*
 * Carries a member's point-balance summary: an account number, several int point and cash
 * balances, a nested LimitedTimePointDetails and an optional response time. Gson fills it from
 * snake_case keys, and Android moves it through Parcels. CREATOR reads the ten values in the order
 * writeToParcel writes them and passes them to the constructor, which rejects a null account
 * number or null details. The Builder can start empty or copy an existing summary, and build
 * succeeds only once all nine required properties are marked in its BitSet; the response time is
 * never required.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

import org.threeten.bp.ZonedDateTime;


final class AutoParcelGson_PointSummary extends PointSummary {

    /**
     * Each readValue result is cast to the matching constructor parameter in writeToParcel order.
     * The Integer casts are unboxed, and the nested LimitedTimePointDetails is rebuilt through its
     * own CREATOR, located with CL.
     */
    public static final Parcelable.Creator<AutoParcelGson_PointSummary> CREATOR = new Parcelable.Creator<AutoParcelGson_PointSummary>() {

        @Override
        public AutoParcelGson_PointSummary createFromParcel(Parcel in) {
            return new AutoParcelGson_PointSummary(
                    (String) in.readValue(CL), // String accountNumber
                    (Integer) in.readValue(CL), // int totalPoints
                    (Integer) in.readValue(CL), // int rakutenSuperPoints
                    (Integer) in.readValue(CL), // int fixedPoints
                    (Integer) in.readValue(CL), // int pendingPoints
                    (Integer) in.readValue(CL), // int limitedTimePoints
                    (LimitedTimePointDetails) in.readValue(CL), // LimitedTimePointDetails limitedTimePointDetails
                    (Integer) in.readValue(CL), // int rakutenCash
                    (Integer) in.readValue(CL), // int useablePoints
                    (ZonedDateTime) in.readValue(CL) // @Nullable ZonedDateTime responseDateTime
            );
        }

        @Override
        public AutoParcelGson_PointSummary[] newArray(int size) {
            return new AutoParcelGson_PointSummary[size];
        }
        
    };
    
    /**
     * Class loader that lets readValue resolve the nested LimitedTimePointDetails and
     * ZonedDateTime classes while unmarshalling.
     */
    public static final ClassLoader CL = AutoParcelGson_PointSummary.class.getClassLoader();

    @SerializedName("account_number")
    private final String accountNumber;

    @SerializedName("total_point")
    private final int totalPoints;

    @SerializedName("rakuten_super_point")
    private final int rakutenSuperPoints;

    @SerializedName("in_fixed_std_point")
    private final int fixedPoints;

    @SerializedName("in_unfixed_std_point")
    private final int pendingPoints;

    @SerializedName("in_term_point")
    private final int limitedTimePoints;

    @SerializedName("term_point_details")
    private final LimitedTimePointDetails limitedTimePointDetails;

    @SerializedName("rakuten_cash")
    private final int rakutenCash;

    @SerializedName("sec_able_point")
    private final int useablePoints;

    /**
     * The only nullable property. The constructor does not check it, the Builder does not require
     * it, and equals and hashCode treat null separately.
     */
    @SerializedName("res_time")
    @Nullable
    private final ZonedDateTime responseDateTime;

    /**
     * Stores the arguments in order and null-checks only the two reference arguments that must be
     * present. The int balances are taken as given, including zero or negative values.
     */
    public AutoParcelGson_PointSummary(
            String paramAccountNumber,
            int paramTotalPoints,
            int paramRakutenSuperPoints,
            int paramFixedPoints,
            int paramPendingPoints,
            int paramLimitedTimePoints,
            LimitedTimePointDetails paramLimitedTimePointDetails,
            int paramRakutenCash,
            int paramUseablePoints,
            @Nullable ZonedDateTime paramResponseDateTime) {
        if (paramAccountNumber == null) {
            throw new NullPointerException("Null accountNumber"); //$NON-NLS-1$
        }
        this.accountNumber = paramAccountNumber;

        this.totalPoints = paramTotalPoints;

        this.rakutenSuperPoints = paramRakutenSuperPoints;

        this.fixedPoints = paramFixedPoints;

        this.pendingPoints = paramPendingPoints;

        this.limitedTimePoints = paramLimitedTimePoints;

        if (paramLimitedTimePointDetails == null) {
            throw new NullPointerException("Null limitedTimePointDetails"); //$NON-NLS-1$
        }
        this.limitedTimePointDetails = paramLimitedTimePointDetails;

        this.rakutenCash = paramRakutenCash;

        this.useablePoints = paramUseablePoints;

        this.responseDateTime = paramResponseDateTime;
    }

    /**
     * Int balances compare by value and the nested details through LimitedTimePointDetails.equals.
     * Two summaries holding equal but distinct details objects are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
    
        if (o instanceof PointSummary) {
            PointSummary that = (PointSummary) o;
            return (this.accountNumber.equals(that.getAccountNumber()))
                    && (this.totalPoints == that.getTotalPoints())
                    && (this.rakutenSuperPoints == that.getRakutenSuperPoints())
                    && (this.fixedPoints == that.getFixedPoints())
                    && (this.pendingPoints == that.getPendingPoints())
                    && (this.limitedTimePoints == that.getLimitedTimePoints())
                    && (this.limitedTimePointDetails.equals(that.getLimitedTimePointDetails()))
                    && (this.rakutenCash == that.getRakutenCash())
                    && (this.useablePoints == that.getUseablePoints())
                    && (this.responseDateTime == null ? that.getResponseDateTime() == null : this.responseDateTime.equals(that.getResponseDateTime()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the properties in equals order. The details' own hashCode feeds in, which keeps
        // the hash consistent with the deep comparison in equals.
        int h = 1;
        h *= 1000003;
        h ^= this.accountNumber.hashCode();
        h *= 1000003;
        h ^= this.totalPoints;
        h *= 1000003;
        h ^= this.rakutenSuperPoints;
        h *= 1000003;
        h ^= this.fixedPoints;
        h *= 1000003;
        h ^= this.pendingPoints;
        h *= 1000003;
        h ^= this.limitedTimePoints;
        h *= 1000003;
        h ^= this.limitedTimePointDetails.hashCode();
        h *= 1000003;
        h ^= this.rakutenCash;
        h *= 1000003;
        h ^= this.useablePoints;
        h *= 1000003;
        // A null response time contributes 0, matching the null-safe branch in equals.
        h ^= (this.responseDateTime == null) ? 0 : this.responseDateTime.hashCode();
        return h;
    }

    @SuppressWarnings("nls")
    @Override
    public String toString() {
        // Concatenation renders the nested details through their own toString and a missing
        // response time as null.
        return "PointSummary{"
                + "accountNumber=" + this.accountNumber + ", "
                + "totalPoints=" + this.totalPoints + ", "
                + "rakutenSuperPoints=" + this.rakutenSuperPoints + ", "
                + "fixedPoints=" + this.fixedPoints + ", "
                + "pendingPoints=" + this.pendingPoints + ", "
                + "limitedTimePoints=" + this.limitedTimePoints + ", "
                + "limitedTimePointDetails=" + this.limitedTimePointDetails + ", "
                + "rakutenCash=" + this.rakutenCash + ", "
                + "useablePoints=" + this.useablePoints + ", "
                + "responseDateTime=" + this.responseDateTime
                + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order defines the parcel layout that CREATOR reads back, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.accountNumber);
        dest.writeValue(this.totalPoints);
        dest.writeValue(this.rakutenSuperPoints);
        dest.writeValue(this.fixedPoints);
        dest.writeValue(this.pendingPoints);
        dest.writeValue(this.limitedTimePoints);
        dest.writeValue(this.limitedTimePointDetails);
        dest.writeValue(this.rakutenCash);
        dest.writeValue(this.useablePoints);
        dest.writeValue(this.responseDateTime);
    }

    @Override
    public String getAccountNumber() {
        return this.accountNumber;
    }

    @Override
    public int getTotalPoints() {
        return this.totalPoints;
    }

    @Override
    public int getRakutenSuperPoints() {
        return this.rakutenSuperPoints;
    }

    @Override
    public int getFixedPoints() {
        return this.fixedPoints;
    }

    @Override
    public int getPendingPoints() {
        return this.pendingPoints;
    }

    @Override
    public int getLimitedTimePoints() {
        return this.limitedTimePoints;
    }

    @Override
    public LimitedTimePointDetails getLimitedTimePointDetails() {
        return this.limitedTimePointDetails;
    }

    @Override
    public int getRakutenCash() {
        return this.rakutenCash;
    }

    @Override
    public int getUseablePoints() {
        return this.useablePoints;
    }

    @Nullable
    @Override
    public ZonedDateTime getResponseDateTime() {
        return this.responseDateTime;
    }

    /**
     * Most fields are public and assigned directly. The details go through
     * setLimitedTimePointDetails, which also marks their bit. Bit i in assignedProperties
     * corresponds to names[i] in build, so index 6 belongs to the details.
     */
    public static final class Builder extends PointSummary.Builder {

        public LimitedTimePointDetails limitedTimePointDetails;
        // Bit i is set once the i-th required property has been assigned
        public final BitSet assignedProperties = new BitSet();
        public String accountNumber;
        public int totalPoints;
        public int rakutenSuperPoints;
        public int fixedPoints;
        public int pendingPoints;
        public int limitedTimePoints;
        public int rakutenCash;
        public int useablePoints;
        public ZonedDateTime responseDateTime;

        public Builder() {}

        /**
         * Copies every property from an existing summary and marks bits 0 through 8, so build
         * accepts the copy unchanged. The details go through setLimitedTimePointDetails, which
         * marks bit 6, and the optional response time gets no bit. A null summary throws at the
         * first getter.
         */
        public Builder(PointSummary summary) {
            accountNumber = summary.getAccountNumber();
            assignedProperties.set(0);
            totalPoints = summary.getTotalPoints();
            assignedProperties.set(1);
            rakutenSuperPoints = summary.getRakutenSuperPoints();
            assignedProperties.set(2);
            fixedPoints = summary.getFixedPoints();
            assignedProperties.set(3);
            pendingPoints = summary.getPendingPoints();
            assignedProperties.set(4);
            limitedTimePoints = summary.getLimitedTimePoints();
            assignedProperties.set(5);
            setLimitedTimePointDetails(summary.getLimitedTimePointDetails());
            rakutenCash = summary.getRakutenCash();
            assignedProperties.set(7);
            useablePoints = summary.getUseablePoints();
            assignedProperties.set(8);
            responseDateTime = summary.getResponseDateTime();
        }

        @Override
        public final PointSummary build() {
            BitSet assigned = this.assignedProperties;
            // All nine required bits must be set. For example, a fresh Builder after only
            // setLimitedTimePointDetails has cardinality 1, and the message lists the other eight
            // names, from accountNumber to useablePoints, skipping limitedTimePointDetails.
            if (assigned.cardinality() < 9) {
                String[] names = {"accountNumber", "totalPoints", "rakutenSuperPoints", "fixedPoints", "pendingPoints",
                        "limitedTimePoints", "limitedTimePointDetails", "rakutenCash", "useablePoints"};
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 9; i++) {
                    if (!assigned.get(i)) {
                        sb.append(' ');
                        sb.append(names[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + sb);
            }
            // The constructor still checks for null, so an account number or details set to null
            // passes the bit check but fails here.
            return new AutoParcelGson_PointSummary(accountNumber, totalPoints, rakutenSuperPoints, fixedPoints, pendingPoints, limitedTimePoints, limitedTimePointDetails, rakutenCash, useablePoints, responseDateTime);
        }

        /**
         * Marks bit 6 even when the argument is null.
         */
        @Override
        public final PointSummary.Builder setLimitedTimePointDetails(LimitedTimePointDetails paramLimitedTimePointDetails) {
            this.limitedTimePointDetails = paramLimitedTimePointDetails;
            this.assignedProperties.set(6);
            return this;
        }

    }
    
}
