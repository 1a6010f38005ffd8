package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlidePromotionCodeUseResult implements Parcelable {
	/**
	 * Maps the JSON "results" object; it stays null when the response has none.
	 */
	@SerializedName("results")
	private SlidePromotionCodeUseStatus results;

	public SlidePromotionCodeUseResult() {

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

	public SlidePromotionCodeUseResult(Parcel in) {
		// This class's loader lets the Bundle rebuild the nested SlidePromotionCodeUseStatus.
		Bundle bundle = in.readBundle(getClass().getClassLoader());

		results = bundle.getParcelable("results");
	}

	public SlidePromotionCodeUseStatus getResults() {
		return results;
	}

	public void setResults(SlidePromotionCodeUseStatus results) {
		this.results = results;
	}

	public static final Parcelable.Creator<SlidePromotionCodeUseResult> CREATOR = new Parcelable.Creator<SlidePromotionCodeUseResult>() {
		/**
		 * This will be called on the remote object, for each method that takes
		 * this class as a parameter. This implementation simply returns a new
		 * instance of the object with all the data we need.
		 */
		@Override
		public SlidePromotionCodeUseResult createFromParcel(Parcel in) {
			return new SlidePromotionCodeUseResult(in);
		}

		@Override
		public SlidePromotionCodeUseResult[] newArray(int size) {
			return new SlidePromotionCodeUseResult[size];
		}
	};
}
