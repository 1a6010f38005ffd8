package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlidePromotionCodeStatusStatus implements Parcelable {
	@SerializedName("promotionCode")
	private String promotionCode;
	/**
	 * Gson leaves status false when the JSON omits it, so an absent flag and an explicit false
	 * look the same.
	 */
	@SerializedName("status")
	private boolean status;

	public SlidePromotionCodeStatusStatus() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Keys must match those read in the Parcel constructor; since the Bundle is keyed, field
		// order does not matter.
		Bundle bundle = new Bundle();
		bundle.putString("promotionCode", promotionCode);
		bundle.putBoolean("status", status);
		out.writeBundle(bundle);
	}

	public SlidePromotionCodeStatusStatus(Parcel in) {
		// A missing key reads back as null for the code and false for the status.
		Bundle bundle = in.readBundle(getClass().getClassLoader());

		promotionCode = bundle.getString("promotionCode");
		status = bundle.getBoolean("status");
	}

	public String getPromotionCode() {
		return promotionCode;
	}

	public boolean isStatus() {
		return status;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public static final Parcelable.Creator<SlidePromotionCodeStatusStatus> CREATOR = new Parcelable.Creator<SlidePromotionCodeStatusStatus>() {
		/**
		 * This will be called on the remote object, for each method that takes
		 * this class as a parameter. This implementation simply returns a new
		 * instance of the object with all the data we need.
		 */
		@Override
		public SlidePromotionCodeStatusStatus createFromParcel(Parcel in) {
			return new SlidePromotionCodeStatusStatus(in);
		}

		@Override
		public SlidePromotionCodeStatusStatus[] newArray(int size) {
			return new SlidePromotionCodeStatusStatus[size];
		}
	};
}
