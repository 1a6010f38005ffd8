package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Represents the user's points after a successful API request to fetch points.
 */
@AutoParcelGson
public abstract class GetPointResult implements Parcelable {

    /**
     * Rank values 0 to 5. RankType is source-retained and lists no values, so it marks rank ints
     * without restricting them.
     */
    public static final int RANK_NONE = 0;
    public static final int RANK_REGULAR = 1;
    public static final int RANK_SILVER = 2;
    public static final int RANK_GOLD = 3;
    public static final int RANK_PLATINUM = 4;
    public static final int RANK_DIAMOND = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface RankType {
    }

    public static Builder builder() {
        // Presets the deprecated pendingPoints to 0, so callers can skip it and build() still
        // passes the six-property check.
        return new AutoParcelGson_GetPointResult.Builder().pendingPoints(0);
    }

    /**
     * Number of fixed points.
     */
    public abstract int getFixedPoints();

    /**
     * {@deprecated }TemporaryPoint has been deprecated.
     */
    @Deprecated
    public abstract int getPendingPoints();

    /**
     * Limited Time Point.
     */
    public abstract int getLimitedTimePoints();

    /**
     * Number of future points.
     */
    public abstract int getFuturePoints();

    /**
     * Denotes the level/ {@link GetPointResult.RankType} of the user.
     */
    @RankType
    public abstract int getRank();

    /**
     * The number of cashback points the user has.
     */
    public abstract int getRakutenCash();

    /**
     * Fetch the sum of fixed points, limited time points and Rakuten Cash.
     */
    public int getTotalPoints() {
        // Pending and future points are excluded. For example, fixed 100, limited 20 and cash 5
        // give 125. Overflow wraps.
        return getFixedPoints() + getLimitedTimePoints() + getRakutenCash();
    }

    /**
     * Please use getTotalPoints instead
     */
    @Deprecated
    public int getUseablePoints() {
        // Same sum as getTotalPoints; both must be changed together.
        return getFixedPoints() + getLimitedTimePoints() + getRakutenCash();
    }

    public Builder edit() {
        // Starts from a copy of all six values, so a single setter followed by build() is enough
        // to change one field.
        return new AutoParcelGson_GetPointResult.Builder(this);
    }

    public abstract static class Builder {

        public abstract Builder fixedPoints(int val);

        /**
         * {@deprecated }TemporaryPoint has been deprecated.
         */
        @Deprecated
        public abstract Builder pendingPoints(int val);

        public abstract Builder limitedTimePoints(int val);

        public abstract Builder futurePoints(int val);

        public abstract Builder rank(@RankType int val);

        public abstract Builder rakutenCash(int val);

        public abstract GetPointResult build();

    }

}
