package jp.co.valvilio.slide.common.ads;

import android.os.Parcelable;

/**
 * Common status of an Ad.
 */
public abstract class AdStatus implements Parcelable {

    /**
     * @return The recorded impression count.
     */
    public abstract int getImpressionCount();

    /**
     * @return The impression status.
     */
    public abstract boolean getImpressionStatus();

    /**
     * @return The recorded click count.
     */
    public abstract int getClickCount();

    /**
     * @return The click status.
     */
    public abstract boolean getClickStatus();

    /**
     * @return The recorded engagement count.
     */
    public abstract int getEngagementCount();

    /**
     * @return The engagement status.
     */
    public abstract boolean getEngagementStatus();

    /**
     * @return The recorded ad favorite count.
     */
    public abstract int getFavoriteCount();

    /**
     * @return The user favorite status of an ad.
     */
    public abstract boolean getFavoriteStatus();

    /**
     * @return The budget consumption rate.
     */
    public abstract float getBudgetConsumption();
}
