package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * This class encapsulates the information returned in the "results" section of
 * the WebService response to the SLIDE Service's getPointsInfo request.
 */
public class SlidePointsInfo implements Parcelable {
	/**
	 * Point counts are longs both in the JSON mapping and in the Bundle, so values beyond the int
	 * range survive a parcel round trip.
	 */
	@SerializedName("earnedPoints")
	private long earned;
	@SerializedName("targetPoints")
	private long target;
	@SerializedName("thisMonthTotalPoints")
	private long thisMonth;
	@SerializedName("thisWeekTotalPoints")
	private long thisWeek;

	/**
	 * Gson and callers that fill the fields through the setters use this constructor; all counts
	 * start at 0.
	 */
	public SlidePointsInfo() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Bundle keys reuse the JSON names; the Parcel constructor must read the same four keys,
		// in any order.
		Bundle bundle = new Bundle();
		bundle.putLong("earnedPoints", earned);
		bundle.putLong("targetPoints", target);
		bundle.putLong("thisMonthTotalPoints", thisMonth);
		bundle.putLong("thisWeekTotalPoints", thisWeek);

		out.writeBundle(bundle);
	}

	public SlidePointsInfo(Parcel in) {
		// Each count falls back to 0 when its key is absent from the Bundle.
		Bundle bundle = in.readBundle(getClass().getClassLoader());

		earned = bundle.getLong("earnedPoints");
		target = bundle.getLong("targetPoints");
		thisMonth = bundle.getLong("thisMonthTotalPoints");
		thisWeek = bundle.getLong("thisWeekTotalPoints");
	}

	/**
	 * Accessor for the points earned.
	 * 
	 * @return the number of points the member has earned.
	 */
	public long getEarnedPoints() {
		return earned;
	}

	/**
	 * Accessor for the number of points the member has targeted for earning.
	 * 
	 * @return the number of points the member has targeted
	 */
	public long getTargetPoints() {
		return target;
	}

	/**
	 * Accessor for the total points the member has earned this calendar month.
	 * 
	 * @return the number of points earned this month.
	 */
	public long getThisMonthPoints() {
		return thisMonth;
	}

	/**
	 * Accessor for the total points the member has earned this calendar week.
	 * 
	 * @return the number of points earned this week.
	 */
	public long getThisWeekPoints() {
		return thisWeek;
	}

	/**
	 * Sets the number of points the member earned.
	 * 
	 * @param earned
	 *            the number of points the member has earned.
	 */
	public void setEarnedPoints(final long earned) {
		this.earned = earned;
	}

	/**
	 * Sets the number of points the member has targeted for earning.
	 * 
	 * @param target
	 *            the number of points the member has targeted.
	 */
	public void setTargetPoints(final long target) {
		this.target = target;
	}

	/**
	 * Sets the total number of points earned by the member in the current
	 * calendar month.
	 * 
	 * @param thisMonth
	 *            the total points earned by the member this calendar month.
	 */
	public void setThisMonthPoints(final long thisMonth) {
		this.thisMonth = thisMonth;
	}

	/**
	 * Sets the total number of points earned by the member in the current
	 * calendar week.
	 * 
	 * @param thisWeek
	 *            the number of points earned by the member this calendar week.
	 */
	public void setThisWeekPoints(final long thisWeek) {
		this.thisWeek = thisWeek;
	}

	/**
	 * Required by Parcelable; Android looks up this static CREATOR field by name to rebuild
	 * instances from a Parcel.
	 */
	public static final Parcelable.Creator<SlidePointsInfo> CREATOR = new Parcelable.Creator<SlidePointsInfo>() {
		/**
		 * This will be called on the remote object, for each method that takes
		 * this class as a parameter. This implementation simply returns a new
		 * instance of the object with all the data we need.
		 */
		@Override
		public SlidePointsInfo createFromParcel(Parcel in) {
			return new SlidePointsInfo(in);
		}

		@Override
		public SlidePointsInfo[] newArray(int size) {
			return new SlidePointsInfo[size];
		}
	};
}
