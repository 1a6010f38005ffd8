/*
 * Models a member's rank status: the current, next-month and next-higher rank ids, point and
 * purchase gauges with their thresholds for moving up or keeping the rank, a card status, a months
 * count and a response timestamp. Gson fills the fields from the snake_case JSON keys in the
 * annotations, and parceling copies every field through a Bundle keyed by the field names.
 * writeToParcel and CREATOR must list the same keys; the Date is the only field stored as a long
 * and the only one that may be left out of the Bundle.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * MemberRank for a member
 */
public class IchibaMemberRank implements Parcelable{

	/**
	 * The JSON key easy_id maps to the field id, and the getter and setter use the name id as
	 * well.
	 */
	@SerializedName("easy_id")
	String id;
	
	@SerializedName("rank_id")
	int currentRankId;
	
	@SerializedName("next_month_rank_id")
	int nextMonthRankId;
	
	/**
	 * higher_rank_id lands in nextRankId, while next_month_rank_id lands in nextMonthRankId; the
	 * two hold separate values.
	 */
	@SerializedName("higher_rank_id")
	int nextRankId;
	
	/**
	 * The p_ and c_ prefixes in the JSON keys pair each points value with a purchases value:
	 * gauge, next threshold, higher threshold and retain threshold.
	 */
	@SerializedName("p_gauge")
	int currentPoints;
	
	@SerializedName("c_gauge")
	int currentPurchases;
	
	/**
	 * p_next_threshold goes to nextRankPoints and p_higher_threshold to nextRankTotalPoints; the
	 * c_ keys map the same way to the Purchases fields.
	 */
	@SerializedName("p_next_threshold")
	int nextRankPoints;
	
	@SerializedName("c_next_threshold")
	int nextRankPurchases;
	
	@SerializedName("p_higher_threshold")
	int nextRankTotalPoints;
	
	@SerializedName("c_higher_threshold")
	int nextRankTotalPurchases;
	
	@SerializedName("p_retain_threshold")
	int retainRankTotalPoints;
	
	@SerializedName("c_retain_threshold")
	int retainRankTotalPurchases;
	
	@SerializedName("card_status")
	int cardStatus;
	
	@SerializedName("keep_months")
	int retainRankMonths;
	
	/**
	 * How the res_time text becomes a Date depends on the Gson instance that parses it; this field
	 * only holds the result and stays null if the key is absent.
	 */
	@SerializedName("res_time")
	Date publishDate;

    /**
     * @return the cardStatus
     */
    public int getCardStatus() {
        return cardStatus;
    }

    /**
     * @return the currentPoints
     */
    public int getCurrentPoints() {
        return currentPoints;
    }

    /**
     * @return the currentPurchases
     */
    public int getCurrentPurchases() {
        return currentPurchases;
    }

    /**
     * @return the currentRankId
     */
    public int getCurrentRankId() {
        return currentRankId;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @return the nextMonthRankId
     */
    public int getNextMonthRankId() {
        return nextMonthRankId;
    }

    /**
     * @return the nextRankId
     */
    public int getNextRankId() {
        return nextRankId;
    }

    /**
     * @return the nextRankPoints
     */
    public int getNextRankPoints() {
        return nextRankPoints;
    }

    /**
     * @return the nextRankPurchases
     */
    public int getNextRankPurchases() {
        return nextRankPurchases;
    }

    /**
     * @return the nextRankTotalPoints
     */
    public int getNextRankTotalPoints() {
        return nextRankTotalPoints;
    }

    /**
     * @return the nextRankTotalPurchases
     */
    public int getNextRankTotalPurchases() {
        return nextRankTotalPurchases;
    }

    /**
     * @return the publishDate
     */
    public Date getPublishDate() {
        // Returns the stored Date object itself, so a caller that mutates it also changes this
        // object's value.
        return publishDate;
    }

    /**
     * @return the retainRankMonths
     */
    public int getRetainRankMonths() {
        return retainRankMonths;
    }

    /**
     * @return the retainRankTotalPoints
     */
    public int getRetainRankTotalPoints() {
        return retainRankTotalPoints;
    }

    /**
     * @return the retainRankTotalPurchases
     */
    public int getRetainRankTotalPurchases() {
        return retainRankTotalPurchases;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCurrentPoints(int currentPoints) {
        this.currentPoints = currentPoints;
    }

    public void setCurrentPurchases(int currentPurchases) {
        this.currentPurchases = currentPurchases;
    }

    public void setCurrentRankId(int currentRankId) {
        this.currentRankId = currentRankId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNextMonthRankId(int nextMonthRankId) {
        this.nextMonthRankId = nextMonthRankId;
    }

    public void setNextRankId(int nextRankId) {
        this.nextRankId = nextRankId;
    }

    public void setNextRankPoints(int nextRankPoints) {
        this.nextRankPoints = nextRankPoints;
    }

    public void setNextRankPurchases(int nextRankPurchases) {
        this.nextRankPurchases = nextRankPurchases;
    }

    public void setNextRankTotalPoints(int nextRankTotalPoints) {
        this.nextRankTotalPoints = nextRankTotalPoints;
    }

    public void setNextRankTotalPurchases(int nextRankTotalPurchases) {
        this.nextRankTotalPurchases = nextRankTotalPurchases;
    }

    /**
     * Stores the caller's Date reference without copying it.
     */
    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public void setRetainRankMonths(int retainRankMonths) {
        this.retainRankMonths = retainRankMonths;
    }

    public void setRetainRankTotalPoints(int retainRankTotalPoints) {
        this.retainRankTotalPoints = retainRankTotalPoints;
    }

    public void setRetainRankTotalPurchases(int retainRankTotalPurchases) {
        this.retainRankTotalPurchases = retainRankTotalPurchases;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keys here are the Java field names, unlike the snake_case JSON keys, and the order of
        // the puts does not matter because a Bundle is looked up by key.
        Bundle out = new Bundle();
        out.putString("id", this.id);
        // An int that is 0 is still written, so after unparceling a zero cannot be told apart from
        // a missing key; only publishDate records absence.
        out.putInt("currentRankId", this.currentRankId);
        out.putInt("nextMonthRankId", this.nextMonthRankId);
        out.putInt("nextRankId", this.nextRankId);
        out.putInt("currentPoints", this.currentPoints);
        out.putInt("currentPurchases", this.currentPurchases);
        out.putInt("nextRankPoints", this.nextRankPoints);
        out.putInt("nextRankPurchases", this.nextRankPurchases);
        out.putInt("nextRankTotalPoints", this.nextRankTotalPoints);
        out.putInt("nextRankTotalPurchases", this.nextRankTotalPurchases);
        out.putInt("retainRankTotalPoints", this.retainRankTotalPoints);
        out.putInt("retainRankTotalPurchases", this.retainRankTotalPurchases);
        out.putInt("cardStatus", this.cardStatus);
        out.putInt("retainRankMonths", this.retainRankMonths);
        // The date is stored as epoch milliseconds; a null publishDate is left out of the Bundle.
        if (this.publishDate != null) {
            out.putLong("publishDate", this.publishDate.getTime());
        }
        dest.writeBundle(out);
    }
    
    public static final Creator<IchibaMemberRank> CREATOR = new Creator<IchibaMemberRank>() {
        public IchibaMemberRank createFromParcel(Parcel source) {
            IchibaMemberRank rank = new IchibaMemberRank();
            // No class loader is passed; the Bundle holds only String, int and long values, which
            // need none to be unmarshalled.
            Bundle b = source.readBundle();
            // A null id written with putString comes back as null.
            rank.id = b.getString("id");
            // Each getInt returns 0 if its key is missing, so a key spelled differently from
            // writeToParcel yields 0 instead of an error.
            rank.currentRankId = b.getInt("currentRankId");
            rank.nextMonthRankId = b.getInt("nextMonthRankId");
            rank.nextRankId = b.getInt("nextRankId");
            rank.currentPoints = b.getInt("currentPoints");
            rank.currentPurchases = b.getInt("currentPurchases");
            rank.nextRankPoints = b.getInt("nextRankPoints");
            rank.nextRankPurchases = b.getInt("nextRankPurchases");
            rank.nextRankTotalPoints = b.getInt("nextRankTotalPoints");
            rank.nextRankTotalPurchases = b.getInt("nextRankTotalPurchases");
            rank.retainRankTotalPoints = b.getInt("retainRankTotalPoints");
            rank.retainRankTotalPurchases = b.getInt("retainRankTotalPurchases");
            rank.cardStatus = b.getInt("cardStatus");
            rank.retainRankMonths = b.getInt("retainRankMonths");
            // Rebuilds the same instant from the millisecond count, e.g. a stored 1500 gives new
            // Date(1500); a missing key yields null.
            rank.publishDate = b.containsKey("publishDate") ? new Date(b.getLong("publishDate")) : null;
            
            return rank;
        }

        // Only allocates an empty typed array for the framework to fill.
        public IchibaMemberRank[] newArray(int size) {
            return new IchibaMemberRank[size];
        };
    };
}
