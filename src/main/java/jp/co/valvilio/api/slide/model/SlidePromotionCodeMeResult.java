package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper that maps the JSON "results" object to a SlidePromotionCodeMeStatus.
 */
public class SlidePromotionCodeMeResult implements Parcelable {

	@SerializedName("results")
	private SlidePromotionCodeMeStatus results;

	public SlidePromotionCodeMeResult() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Bundle bundle = new Bundle();
		// The status object is nested as a Parcelable under the same key the JSON uses; null is
		// kept as null.
		bundle.putParcelable("results", results);

		out.writeBundle(bundle);
	}

	public SlidePromotionCodeMeResult(Parcel in) {
		// Passing this class's loader lets the Bundle rebuild the nested
		// SlidePromotionCodeMeStatus.
		Bundle bundle = in.readBundle(getClass().getClassLoader());

		results = bundle.getParcelable("results");
	}

	public SlidePromotionCodeMeStatus getResults() {
		return results;
	}

	public void setResults(SlidePromotionCodeMeStatus results) {
		this.results = results;
	}

	public static final Parcelable.Creator<SlidePromotionCodeMeResult> CREATOR = new Parcelable.Creator<SlidePromotionCodeMeResult>() {
		/**
		 * This will be called on the remote object, for each method that takes
		 * this class as a parameter. This implementation simply returns a new
		 * instance of the object with all the data we need.
		 */
		@Override
		public SlidePromotionCodeMeResult createFromParcel(Parcel in) {
			return new SlidePromotionCodeMeResult(in);
		}

		@Override
		public SlidePromotionCodeMeResult[] newArray(int size) {
			return new SlidePromotionCodeMeResult[size];
		}
	};
}
