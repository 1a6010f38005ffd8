/*
 * Immutable snapshot of an ad's activity: impressions, clicks, engagements and favorites, each as
 * a boolean plus an int, and a float budget figure. It has value equality, hashing and Parcel
 * support. equals, hashCode and toString cover all nine fields. writeToParcel and CREATOR share
 * one field order that must stay aligned. No field can be null, since all are primitives.
 */
package jp.co.valvilio.slide.common.ads;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_AdStatus extends AdStatus {
    public final boolean impressionStatus;
    public final int impressionCount;
    public final boolean clickStatus;
    public final int clickCount;
    public final boolean engagementStatus;
    public final int engagementCount;
    public final boolean favoriteStatus;
    public final int favoriteCount;
    public final float budgetConsumption;
    /**
     * The nine positional parameters alternate boolean and int. Swapping two arguments of the same
     * type still compiles but stores the values in the wrong fields.
     */
    public AutoParcel_AdStatus(boolean impressionStatus, int impressionCount, boolean clickStatus, int clickCount, boolean engagementStatus, int engagementCount, boolean favoriteStatus, int favoriteCount, float budgetConsumption) {
        this.impressionStatus = impressionStatus;
        this.impressionCount = impressionCount;
        this.clickStatus = clickStatus;
        this.clickCount = clickCount;
        this.engagementStatus = engagementStatus;
        this.engagementCount = engagementCount;
        this.favoriteStatus = favoriteStatus;
        this.favoriteCount = favoriteCount;
        this.budgetConsumption = budgetConsumption;
    }

    @Override
    public boolean getImpressionStatus() {
        return impressionStatus;
    }

    @Override
    public int getImpressionCount() {
        return impressionCount;
    }

    @Override
    public boolean getClickStatus() {
        return clickStatus;
    }

    @Override
    public int getClickCount() {
        return clickCount;
    }

    @Override
    public boolean getEngagementStatus() {
        return engagementStatus;
    }

    @Override
    public int getEngagementCount() {
        return engagementCount;
    }

    @Override
    public boolean getFavoriteStatus() {
        return favoriteStatus;
    }

    @Override
    public int getFavoriteCount() {
        return favoriteCount;
    }

    @Override
    public float getBudgetConsumption() {
        return budgetConsumption;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Comparison goes through AdStatus getters, so an instance of another subclass with equal
        // values counts as equal.
        if (o instanceof AdStatus) {
            AdStatus that = (AdStatus) o;
            // The float is compared by its bit pattern, so NaN equals NaN while 0.0f and -0.0f
            // differ. This keeps equals consistent with hashCode.
            return (this.impressionStatus == that.getImpressionStatus())
                    && (this.impressionCount == that.getImpressionCount())
                    && (this.clickStatus == that.getClickStatus())
                    && (this.clickCount == that.getClickCount())
                    && (this.engagementStatus == that.getEngagementStatus())
                    && (this.engagementCount == that.getEngagementCount())
                    && (this.favoriteStatus == that.getFavoriteStatus())
                    && (this.favoriteCount == that.getFavoriteCount())
                    && (Float.floatToIntBits(this.budgetConsumption) == Float.floatToIntBits(that.getBudgetConsumption()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Booleans contribute 1231 for true and 1237 for false, the values Boolean.hashCode uses.
        // With impressionStatus false, h goes from 1 to 1000003 and then to 1000003 ^ 1237.
        h ^= impressionStatus ? 1231 : 1237;
        h *= 1000003;
        h ^= impressionCount;
        h *= 1000003;
        h ^= clickStatus ? 1231 : 1237;
        h *= 1000003;
        h ^= clickCount;
        h *= 1000003;
        h ^= engagementStatus ? 1231 : 1237;
        h *= 1000003;
        h ^= engagementCount;
        h *= 1000003;
        h ^= favoriteStatus ? 1231 : 1237;
        h *= 1000003;
        h ^= favoriteCount;
        h *= 1000003;
        // The float's bit pattern is hashed, matching the comparison in equals.
        h ^= Float.floatToIntBits(budgetConsumption);
        return h;
    }

    @Override
    public String toString() {
        return "AdStatus{"
                + "impressionStatus=" + impressionStatus + ", "
                + "impressionCount=" + impressionCount + ", "
                + "clickStatus=" + clickStatus + ", "
                + "clickCount=" + clickCount + ", "
                + "engagementStatus=" + engagementStatus + ", "
                + "engagementCount=" + engagementCount + ", "
                + "favoriteStatus=" + favoriteStatus + ", "
                + "favoriteCount=" + favoriteCount + ", "
                + "budgetConsumption=" + budgetConsumption
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans, ints and the float are boxed to Boolean, Integer and Float, which is what the
        // casts in createFromParcel expect.
        dest.writeValue(this.impressionStatus);
        dest.writeValue(this.impressionCount);
        dest.writeValue(this.clickStatus);
        dest.writeValue(this.clickCount);
        dest.writeValue(this.engagementStatus);
        dest.writeValue(this.engagementCount);
        dest.writeValue(this.favoriteStatus);
        dest.writeValue(this.favoriteCount);
        dest.writeValue(this.budgetConsumption);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcel_AdStatus> CREATOR
            = new Parcelable.Creator<AutoParcel_AdStatus>() {
        @Override
        public AutoParcel_AdStatus createFromParcel(Parcel in) {
            // Reads nine values in write order and unboxes them into primitives. A shift in order
            // raises ClassCastException, and a null raises NullPointerException.
            return new AutoParcel_AdStatus(
                    (Boolean) in.readValue(classLoader),
                    (Integer) in.readValue(classLoader),
                    (Boolean) in.readValue(classLoader),
                    (Integer) in.readValue(classLoader),
                    (Boolean) in.readValue(classLoader),
                    (Integer) in.readValue(classLoader),
                    (Boolean) in.readValue(classLoader),
                    (Integer) in.readValue(classLoader),
                    (Float) in.readValue(classLoader)
            );
        }

        @Override
        public AutoParcel_AdStatus[] newArray(int size) {
            return new AutoParcel_AdStatus[size];
        }
    };

    public static final ClassLoader classLoader = AutoParcel_AdStatus.class.getClassLoader();
}
