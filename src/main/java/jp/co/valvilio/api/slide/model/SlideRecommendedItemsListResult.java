package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SlideRecommendedItemsListResult extends SlideAbstractListResult {
	@SerializedName("results")
	private ArrayList<SlideRecommendedItemList> results = new ArrayList<SlideRecommendedItemList>();

	public SlideRecommendedItemsListResult() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("results", results);

		out.writeBundle(bundle);
	}

	public SlideRecommendedItemsListResult(Parcel in) {
		super(in);
		Bundle bundle = in.readBundle(getClass().getClassLoader());

		// A Bundle without this key yields null, replacing the empty default.
		results = bundle.getParcelableArrayList("results");
	}

	public List<SlideRecommendedItemList> getResults() {
		return results;
	}

	public void setResults(List<SlideRecommendedItemList> recommendedList) {
		// Copies the given list, so later changes to the caller's list do not affect this result;
		// a null argument throws.
		results = new ArrayList<SlideRecommendedItemList>(recommendedList);
	}

	public static final Parcelable.Creator<SlideRecommendedItemsListResult> CREATOR = new Parcelable.Creator<SlideRecommendedItemsListResult>() {
		/**
		 * This will be called on the remote object, for each method that takes
		 * this class as a parameter. This implementation simply returns a new
		 * instance of the object with all the data we need.
		 */
		@Override
		public SlideRecommendedItemsListResult createFromParcel(Parcel in) {
			return new SlideRecommendedItemsListResult(in);
		}

		@Override
		public SlideRecommendedItemsListResult[] newArray(int size) {
			return new SlideRecommendedItemsListResult[size];
		}
	};

}
