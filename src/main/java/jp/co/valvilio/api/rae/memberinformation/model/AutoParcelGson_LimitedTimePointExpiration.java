/*
 * Represents one batch of limited-time points and the date they expire, as an immutable value that
 * Gson fills from the term_end and points keys. The date may be null and is handled null-safely in
 * equals, hashCode and its getter, while the point count is a plain int. The Builder requires only
 * that setPoints was called; the expiration date is optional.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

import org.threeten.bp.LocalDate;


final class AutoParcelGson_LimitedTimePointExpiration extends LimitedTimePointExpiration {

    @SerializedName("term_end")
    @Nullable
    private final LocalDate expirationDate;

    @SerializedName("points")
    private final int points;

    /**
     * Accepts a null date and checks neither argument.
     */
    public AutoParcelGson_LimitedTimePointExpiration(
            @Nullable LocalDate paramExpirationDate,
            int paramPoints) {
        this.expirationDate = paramExpirationDate;

        this.points = paramPoints;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
    
        if (o instanceof LimitedTimePointExpiration) {
            LimitedTimePointExpiration that = (LimitedTimePointExpiration) o;
            // Dates are equal when both are null or when LocalDate.equals says so; points compare
            // by value.
            return (this.expirationDate == null ? that.getExpirationDate() == null : this.expirationDate.equals(that.getExpirationDate()))
                    && (this.points == that.getPoints());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null date contributes 0, so two objects with no date still hash alike.
        h ^= (this.expirationDate == null) ? 0 : this.expirationDate.hashCode();
        h *= 1000003;
        h ^= this.points;
        return h;
    }

    @SuppressWarnings("nls")
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LimitedTimePointExpiration{expirationDate=")
                .append(this.expirationDate)
                .append(", points=");
        return builder.append(this.points).append("}").toString();
    }

    @Nullable
    @Override
    public LocalDate getExpirationDate() {
        return this.expirationDate;
    }

    @Override
    public int getPoints() {
        return this.points;
    }

    public static final class Builder extends LimitedTimePointExpiration.Builder {

        public LocalDate expirationDate;
        public int points;
        // Bit 0 is set once the required points value has been assigned
        public final BitSet assignedProperties = new BitSet();

        /**
         * Requires only bit 0. For example, new Builder().setExpirationDate(d).build() throws
         * Missing required properties: points, while setPoints(0) alone builds a value with a null
         * date.
         */
        @Override
        public final LimitedTimePointExpiration build() {
            BitSet assigned = this.assignedProperties;
            if (assigned.cardinality() < 1) {
                String[] names = {"points"};
                StringBuilder sb = new StringBuilder();
                if (!assigned.get(0)) {
                    sb.append(' ');
                    sb.append(names[0]);
                }
                throw new IllegalStateException("Missing required properties:" + sb);
            }
            return new AutoParcelGson_LimitedTimePointExpiration(expirationDate, points);
        }

        @Override
        public final LimitedTimePointExpiration.Builder setExpirationDate(LocalDate paramExpirationDate) {
            this.expirationDate = paramExpirationDate;
            // Sets no bit, because the date is optional and build never asks for it.
            return this;
        }

        @Override
        public final LimitedTimePointExpiration.Builder setPoints(int paramPoints) {
            this.points = paramPoints;
            this.assignedProperties.set(0);
            return this;
        }

    }
    
}
