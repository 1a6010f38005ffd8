package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a single promotion code string, read from JSON by Gson and carried across a Parcel inside
 * a Bundle.
 */
public class SlidePromotionCodeMeStatus implements Parcelable {
	@SerializedName("promotionCode")
	private String promotionCode;

	public SlidePromotionCodeMeStatus() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Bundle bundle = new Bundle();
		// The key must match the one read in the Parcel constructor; a null code is written and
		// read back as null.
		bundle.putString("promotionCode", promotionCode);
		out.writeBundle(bundle);
	}

	public SlidePromotionCodeMeStatus(Parcel in) {
		Bundle bundle = in.readBundle(getClass().getClassLoader());

		promotionCode = bundle.getString("promotionCode");
	}

	public String getPromotionCode() {
		return promotionCode;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}

	public static final Parcelable.Creator<SlidePromotionCodeMeStatus> CREATOR = new Parcelable.Creator<SlidePromotionCodeMeStatus>() {
		/**
		 * This will be called on the remote object, for each method that takes
		 * this class as a parameter. This implementation simply returns a new
		 * instance of the object with all the data we need.
		 */
		@Override
		public SlidePromotionCodeMeStatus createFromParcel(Parcel in) {
			return new SlidePromotionCodeMeStatus(in);
		}

		@Override
		public SlidePromotionCodeMeStatus[] newArray(int size) {
			return new SlidePromotionCodeMeStatus[size];
		}
	};
}
