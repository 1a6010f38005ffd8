package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlidePromotionCodeStatusResult implements Parcelable {
	/**
	 * Maps the JSON "results" object; it stays null when the response has none.
	 */
	@SerializedName("results")
	private SlidePromotionCodeStatusStatus results;

	public SlidePromotionCodeStatusResult() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Bundle bundle = new Bundle();
		// Written as a nested Parcelable under the same key the Parcel constructor reads; a null
		// value survives as null.
		bundle.putParcelable("results", results);

		out.writeBundle(bundle);
	}

	public SlidePromotionCodeStatusResult(Parcel in) {
		// This class's loader lets the Bundle rebuild the nested SlidePromotionCodeStatusStatus.
		Bundle bundle = in.readBundle(getClass().getClassLoader());

		results = bundle.getParcelable("results");
	}

	public SlidePromotionCodeStatusStatus getResults() {
		return results;
	}

	public void setResults(SlidePromotionCodeStatusStatus results) {
		this.results = results;
	}

	public static final Parcelable.Creator<SlidePromotionCodeStatusResult> CREATOR = new Parcelable.Creator<SlidePromotionCodeStatusResult>() {
		/**
		 * This will be called on the remote object, for each method that takes
		 * this class as a parameter. This implementation simply returns a new
		 * instance of the object with all the data we need.
		 */
		@Override
		public SlidePromotionCodeStatusResult createFromParcel(Parcel in) {
			return new SlidePromotionCodeStatusResult(in);
		}

		@Override
		public SlidePromotionCodeStatusResult[] newArray(int size) {
			return new SlidePromotionCodeStatusResult[size];
		}
	};
}
