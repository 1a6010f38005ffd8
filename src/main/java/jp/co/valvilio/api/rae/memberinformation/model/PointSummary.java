/*
 * Snapshot of a point balance: several point totals, an account number, an optional response time
 * and limited-time point details, carried through Parcel and Gson by its @AutoParcelGson
 * implementation. toBuilder is the only way shown to derive a changed copy, and its Builder
 * exposes only the details setter.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

import java.lang.reflect.Type;

import org.threeten.bp.ZonedDateTime;

@AutoParcelGson
public abstract class PointSummary implements Parcelable {

    public static Type getImplementationType() {
        return AutoParcelGson_PointSummary.class;
    }

    public abstract int getRakutenCash();
    public abstract int getUseablePoints();
    public abstract int getLimitedTimePoints(); // 有限ポイント
    public abstract int getPendingPoints(); // 保留ポイント
    public abstract int getTotalPoints(); // トータルポイント
    public abstract int getFixedPoints(); // 確定ポイント
    public abstract int getRakutenSuperPoints();
    public abstract String getAccountNumber();

    /**
     * May be null, while the int totals and the other references carry no null marker.
     */
    @Nullable
    public abstract ZonedDateTime getResponseDateTime();

    public abstract LimitedTimePointDetails getLimitedTimePointDetails();


    public final Builder toBuilder() {
        return new AutoParcelGson_PointSummary.Builder(this);
    }
    public abstract static class Builder {
        public abstract Builder setLimitedTimePointDetails(LimitedTimePointDetails
                                                                   limitedTimePointDetails);
        public abstract PointSummary build();
    }
}
