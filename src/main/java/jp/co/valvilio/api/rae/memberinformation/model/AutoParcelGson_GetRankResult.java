/*
 * Holds an immutable rank result made of three RankType values, eight int gauge and threshold
 * counts, a card_status flag and a keep_months count, with each field's SerializedName giving the
 * JSON key Gson binds to it. The Parcel constructor rebuilds an instance by reading the thirteen
 * values in exactly the order writeToParcel writes them, and then passes them to the private
 * constructor. The private constructor rejects a null rank. equals and hashCode cover all thirteen
 * fields, and equals accepts any GetRankResult through its getters.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_GetRankResult extends GetRankResult {

    /**
     * Given to every readValue call so that values stored with their class, not just primitives
     * and strings, can be loaded again when read back.
     */
    public static final ClassLoader classLoader = AutoParcelGson_GetRankResult.class.getClassLoader();

    /**
     * Android looks up this public static field to rebuild instances from a Parcel.
     * createFromParcel hands the Parcel to the Parcel constructor, and newArray returns an array
     * whose slots are all null.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetRankResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetRankResult>() {
        @SuppressWarnings("unchecked")
        @Override
        public AutoParcelGson_GetRankResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetRankResult(in);
        }

        @Override
        public AutoParcelGson_GetRankResult[] newArray(int size) {
            return new AutoParcelGson_GetRankResult[size];
        }
    };

    /**
     * Gson binds the rank_id key here. This field and the other two RankType fields are never null
     * once the constructor has returned.
     */
    @SerializedName("rank_id")
    private final RankType currentRank;

    @SerializedName("next_month_rank_id")
    private final RankType nextMonthRank;

    @SerializedName("higher_rank_id")
    private final RankType higherRank;

    /**
     * The p_ keys bind the fields ending in Points and the c_ keys bind those ending in Purchases,
     * paired for the gauge, next, higher and retain values. All of them are plain ints with no
     * range check.
     */
    @SerializedName("p_gauge")
    private final int gaugePoints;

    @SerializedName("c_gauge")
    private final int gaugePurchases;

    @SerializedName("p_next_threshold")
    private final int thresholdPointsForNextRank;

    @SerializedName("c_next_threshold")
    private final int thresholdPurchasesForNextRank;

    @SerializedName("p_higher_threshold")
    private final int thresholdPointsForHigherRank;

    @SerializedName("c_higher_threshold")
    private final int thresholdPurchasesForHigherRank;

    @SerializedName("p_retain_threshold")
    private final int thresholdPointsForCurrentRank;

    @SerializedName("c_retain_threshold")
    private final int thresholdPurchasesForCurrentRank;

    /**
     * Gson binds the card_status key to this boolean. hashCode folds it in as 1231 for true and
     * 1237 for false.
     */
    @SerializedName("card_status")
    private final boolean hasRakutenCard;

    @SerializedName("keep_months")
    private final int monthsInCurrentRank;

    /**
     * Checks the three rank arguments in field order and throws NullPointerException naming the
     * first null one, so no half-built instance escapes. The int and boolean arguments need no
     * check.
     */
    private AutoParcelGson_GetRankResult(
            RankType currentRank,
            RankType nextMonthRank,
            RankType higherRank,
            int gaugePoints,
            int gaugePurchases,
            int thresholdPointsForNextRank,
            int thresholdPurchasesForNextRank,
            int thresholdPointsForHigherRank,
            int thresholdPurchasesForHigherRank,
            int thresholdPointsForCurrentRank,
            int thresholdPurchasesForCurrentRank,
            boolean hasRakutenCard,
            int monthsInCurrentRank) {
        if (currentRank == null) {
            throw new NullPointerException("Null currentRank");
        }
        this.currentRank = currentRank;
        if (nextMonthRank == null) {
            throw new NullPointerException("Null nextMonthRank");
        }
        this.nextMonthRank = nextMonthRank;
        if (higherRank == null) {
            throw new NullPointerException("Null higherRank");
        }
        this.higherRank = higherRank;
        this.gaugePoints = gaugePoints;
        this.gaugePurchases = gaugePurchases;
        this.thresholdPointsForNextRank = thresholdPointsForNextRank;
        this.thresholdPurchasesForNextRank = thresholdPurchasesForNextRank;
        this.thresholdPointsForHigherRank = thresholdPointsForHigherRank;
        this.thresholdPurchasesForHigherRank = thresholdPurchasesForHigherRank;
        this.thresholdPointsForCurrentRank = thresholdPointsForCurrentRank;
        this.thresholdPurchasesForCurrentRank = thresholdPurchasesForCurrentRank;
        this.hasRakutenCard = hasRakutenCard;
        this.monthsInCurrentRank = monthsInCurrentRank;
    }

    /**
     * Reads thirteen tagged values in the same order writeToParcel writes them. Changing one side
     * without the other shifts every later field and gives wrong values or a ClassCastException.
     * Each Integer and Boolean is unboxed into a primitive parameter, so a null read there throws
     * NullPointerException before the constructor's own checks run.
     */
    @SuppressWarnings("unchecked")
    public AutoParcelGson_GetRankResult(Parcel in){
        this(
                (RankType) in.readValue(classLoader),
                (RankType) in.readValue(classLoader),
                (RankType) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Boolean) in.readValue(classLoader),
                (Integer) in.readValue(classLoader));
    }

    /**
     * writeValue stores a type tag before each value, and the ints and the boolean are boxed on
     * the way in. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(currentRank);
        dest.writeValue(nextMonthRank);
        dest.writeValue(higherRank);
        dest.writeValue(gaugePoints);
        dest.writeValue(gaugePurchases);
        dest.writeValue(thresholdPointsForNextRank);
        dest.writeValue(thresholdPurchasesForNextRank);
        dest.writeValue(thresholdPointsForHigherRank);
        dest.writeValue(thresholdPurchasesForHigherRank);
        dest.writeValue(thresholdPointsForCurrentRank);
        dest.writeValue(thresholdPurchasesForCurrentRank);
        dest.writeValue(hasRakutenCard);
        dest.writeValue(monthsInCurrentRank);
    }

    /**
     * 0 declares that the written contents hold no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RankType getCurrentRank() {
        return currentRank;
    }

    @Override
    public RankType getNextMonthRank() {
        return nextMonthRank;
    }

    @Override
    public RankType getHigherRank() {
        return higherRank;
    }

    @Override
    public int getGaugePoints() {
        return gaugePoints;
    }

    @Override
    public int getGaugePurchases() {
        return gaugePurchases;
    }

    @Override
    public int getThresholdPointsForNextRank() {
        return thresholdPointsForNextRank;
    }

    @Override
    public int getThresholdPurchasesForNextRank() {
        return thresholdPurchasesForNextRank;
    }

    @Override
    public int getThresholdPointsForHigherRank() {
        return thresholdPointsForHigherRank;
    }

    @Override
    public int getThresholdPurchasesForHigherRank() {
        return thresholdPurchasesForHigherRank;
    }

    @Override
    public int getThresholdPointsForCurrentRank() {
        return thresholdPointsForCurrentRank;
    }

    @Override
    public int getThresholdPurchasesForCurrentRank() {
        return thresholdPurchasesForCurrentRank;
    }

    @Override
    public boolean getHasRakutenCard() {
        return hasRakutenCard;
    }

    @Override
    public int getMonthsInCurrentRank() {
        return monthsInCurrentRank;
    }

    /**
     * Prints all thirteen fields in declaration order under the GetRankResult name, not this
     * class's name.
     */
    @Override
    public String toString() {
        return "GetRankResult{"
                + "currentRank=" + currentRank
                + ", nextMonthRank=" + nextMonthRank
                + ", higherRank=" + higherRank
                + ", gaugePoints=" + gaugePoints
                + ", gaugePurchases=" + gaugePurchases
                + ", thresholdPointsForNextRank=" + thresholdPointsForNextRank
                + ", thresholdPurchasesForNextRank=" + thresholdPurchasesForNextRank
                + ", thresholdPointsForHigherRank=" + thresholdPointsForHigherRank
                + ", thresholdPurchasesForHigherRank=" + thresholdPurchasesForHigherRank
                + ", thresholdPointsForCurrentRank=" + thresholdPointsForCurrentRank
                + ", thresholdPurchasesForCurrentRank=" + thresholdPurchasesForCurrentRank
                + ", hasRakutenCard=" + hasRakutenCard
                + ", monthsInCurrentRank=" + monthsInCurrentRank
                + "}";
    }

    /**
     * Reads the other object only through its getters, so it can match any GetRankResult
     * implementation. The rank fields are compared with equals and the rest with ==. A null
     * argument fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetRankResult) {
            GetRankResult that = (GetRankResult) o;
            return (this.currentRank.equals(that.getCurrentRank()))
                    && (this.nextMonthRank.equals(that.getNextMonthRank()))
                    && (this.higherRank.equals(that.getHigherRank()))
                    && (this.gaugePoints == that.getGaugePoints())
                    && (this.gaugePurchases == that.getGaugePurchases())
                    && (this.thresholdPointsForNextRank == that.getThresholdPointsForNextRank())
                    && (this.thresholdPurchasesForNextRank == that.getThresholdPurchasesForNextRank())
                    && (this.thresholdPointsForHigherRank == that.getThresholdPointsForHigherRank())
                    && (this.thresholdPurchasesForHigherRank == that.getThresholdPurchasesForHigherRank())
                    && (this.thresholdPointsForCurrentRank == that.getThresholdPointsForCurrentRank())
                    && (this.thresholdPurchasesForCurrentRank == that.getThresholdPurchasesForCurrentRank())
                    && (this.hasRakutenCard == that.getHasRakutenCard())
                    && (this.monthsInCurrentRank == that.getMonthsInCurrentRank());
        }
        return false;
    }

    /**
     * Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
     * that field's hash, with int overflow wrapping silently. Two equal instances of this class
     * therefore get equal hashes. For example, the first step turns 1 into 1000003 and then XORs
     * in currentRank's hash.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= currentRank.hashCode();
        h *= 1000003;
        h ^= nextMonthRank.hashCode();
        h *= 1000003;
        h ^= higherRank.hashCode();
        h *= 1000003;
        h ^= gaugePoints;
        h *= 1000003;
        h ^= gaugePurchases;
        h *= 1000003;
        h ^= thresholdPointsForNextRank;
        h *= 1000003;
        h ^= thresholdPurchasesForNextRank;
        h *= 1000003;
        h ^= thresholdPointsForHigherRank;
        h *= 1000003;
        h ^= thresholdPurchasesForHigherRank;
        h *= 1000003;
        h ^= thresholdPointsForCurrentRank;
        h *= 1000003;
        h ^= thresholdPurchasesForCurrentRank;
        h *= 1000003;
        h ^= hasRakutenCard ? 1231 : 1237;
        h *= 1000003;
        h ^= monthsInCurrentRank;
        return h;
    }

    /**
     * Adds no fields or methods to GetRankResult.Builder.
     */
    public static final class Builder extends GetRankResult.Builder {

        public Builder() {
            // The set is created but not kept.
            new BitSet();
        }

    }
}
