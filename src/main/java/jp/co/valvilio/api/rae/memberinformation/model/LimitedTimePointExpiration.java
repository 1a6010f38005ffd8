/*
 * Immutable point amount with an optional expiry date, built through its Builder. Unlike the other
 * models here, it is not Parcelable.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import androidx.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

import org.threeten.bp.LocalDate;

@AutoParcelGson
public abstract class LimitedTimePointExpiration {

    public abstract int getPoints();

    @Nullable
    public abstract LocalDate getExpirationDate();

    public abstract static class Builder {
        public abstract Builder setPoints(int points);
        public abstract Builder setExpirationDate(@Nullable LocalDate expirationDate);
        public abstract LimitedTimePointExpiration build();
    }

    public static Builder builder() {
        return new AutoParcelGson_LimitedTimePointExpiration.Builder();
    }
}
