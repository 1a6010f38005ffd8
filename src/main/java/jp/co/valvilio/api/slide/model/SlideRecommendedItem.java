/*
 * Holds one recommended item: a viewing rank plus nested detail and image objects, all mapped by
 * Gson from JSON keys. It round-trips through a Parcel by placing the three fields in a Bundle,
 * with the nested objects stored as Parcelables. CREATOR rebuilds it through the Parcel
 * constructor.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideRecommendedItem implements Parcelable {
	@SerializedName("viewingRank")
	private int viewingRank;
	@SerializedName("detail")
	private SlideIchibaItemDetail detail;
	@SerializedName("imageUrl")
	private SlideIchibaItemImageSet imageUrl;

	public SlideRecommendedItem() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Bundle bundle = new Bundle();
		bundle.putInt("viewingRank", viewingRank);
		// putParcelable stores the nested objects as Parcelables, and a null detail or image set
		// is accepted and reads back as null.
		bundle.putParcelable("detail", detail);
		bundle.putParcelable("imageUrl", imageUrl);
		out.writeBundle(bundle);
	}

	public SlideRecommendedItem(Parcel in) {
		// The class's own loader is passed so the Bundle can locate the nested Parcelable classes
		// when unpacking them.
		Bundle bundle = in.readBundle(getClass().getClassLoader());

		viewingRank = bundle.getInt("viewingRank");
		detail = bundle.getParcelable("detail");
		imageUrl = bundle.getParcelable("imageUrl");
	}

	public SlideIchibaItemDetail getDetail() {
		return detail;
	}

	public SlideIchibaItemImageSet getImageUrl() {
		return imageUrl;
	}

	public int getViewingRank() {
		return viewingRank;
	}

	public void setDetail(SlideIchibaItemDetail detail) {
		this.detail = detail;
	}

	public void setImageUrl(SlideIchibaItemImageSet imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setViewingRank(int viewingRank) {
		this.viewingRank = viewingRank;
	}

	public static final Parcelable.Creator<SlideRecommendedItem> CREATOR = new Parcelable.Creator<SlideRecommendedItem>() {
		/**
		 * This will be called on the remote object, for each method that takes
		 * this class as a parameter. This implementation simply returns a new
		 * instance of the object with all the data we need.
		 */
		@Override
		public SlideRecommendedItem createFromParcel(Parcel in) {
			return new SlideRecommendedItem(in);
		}

		@Override
		public SlideRecommendedItem[] newArray(int size) {
			return new SlideRecommendedItem[size];
		}
	};
}
