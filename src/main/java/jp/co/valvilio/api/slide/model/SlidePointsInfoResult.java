package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Result object class for SLIDE Service getPointInfo APIs.
 */
public class SlidePointsInfoResult implements Parcelable {
	@SerializedName("results")
	private SlidePointsInfo info;

	public SlidePointsInfoResult() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Bundle bundle = new Bundle();
		// The nested SlidePointsInfo is written as a Parcelable inside the Bundle; a null info is
		// stored and read back as null.
		bundle.putParcelable("results", info);

		out.writeBundle(bundle);
	}

	public SlidePointsInfoResult(Parcel in) {
		// This class's loader is passed so the Bundle can instantiate the nested SlidePointsInfo
		// when it is read.
		Bundle bundle = in.readBundle(getClass().getClassLoader());

		info = bundle.getParcelable("results");
	}

	public SlidePointsInfo getPointsInfo() {
		return info;
	}

	public void setPointInfo(final SlidePointsInfo aPointsInfo) {
		info = aPointsInfo;
	}

	public static final Parcelable.Creator<SlidePointsInfoResult> CREATOR = new Parcelable.Creator<SlidePointsInfoResult>() {
		/**
		 * This will be called on the remote object, for each method that takes
		 * this class as a parameter. This implementation simply returns a new
		 * instance of the object with all the data we need.
		 */
		@Override
		public SlidePointsInfoResult createFromParcel(Parcel in) {
			return new SlidePointsInfoResult(in);
		}

		@Override
		public SlidePointsInfoResult[] newArray(int size) {
			return new SlidePointsInfoResult[size];
		}
	};
}
